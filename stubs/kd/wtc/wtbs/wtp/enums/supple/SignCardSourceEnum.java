package kd.wtc.wtbs.wtp.enums.supple;

/**
 * Stand-in of the host's sign card sources: the original card source that the plug-ins use.
 */
public enum SignCardSourceEnum {
    SOURCE_1010_S(1010L);

    private final Long id;

    SignCardSourceEnum(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
