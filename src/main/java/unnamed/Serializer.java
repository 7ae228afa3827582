package unnamed;

public abstract class Serializer {
    /**
     * Built once and shared; serialize encodes any object with it.
     */
    public static final MapperBuilder MAPPER = MapperBuilder.builder().configureWith(SerializationFeature.CONFIG).build();

    public abstract WireRequest getConfig();

    public static byte[] serialize(Object obj) {
        return MAPPER.encode(obj);
    }
}
