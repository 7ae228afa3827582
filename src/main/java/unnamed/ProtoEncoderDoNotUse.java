/*
 * A static entry point that encodes any object to bytes through MAPPER, which is built when the
 * class loads; subclasses add only getConfig.
 */
package unnamed;

public abstract class ProtoEncoderDoNotUse {
    /**
     * Built once and shared; serialize encodes any object with it.
     */
    public static final ProtoEncoder MAPPER = ProtoEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();

    public abstract ClientMetrics getConfig();

    public static byte[] serialize(Object obj) {
        return MAPPER.encode(obj);
    }
}
