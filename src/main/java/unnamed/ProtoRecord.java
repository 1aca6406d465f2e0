/*
 * Message type with a list of items and an int count, registered with ProtoMessageBase through a
 * default instance created once, when the class loads. dynamicMethod maps request numbers to that
 * instance, new records, a builder or message info, as in the float message type.
 */
package unnamed;

public final class ProtoRecord extends ProtoMessageBase {
    private static final ProtoRecord DEFAULT_INSTANCE;

    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoRecord.class, defaultInstance);
    }

    private int flagsCount;
    private ProtoList items;
    private int itemCount;

    public ProtoRecord() {
        // Each record starts with the shared empty list, so items is never null on a new record,
        // including the ones dynamicMethod creates.
        this.items = ProtoListImpl.EMPTY;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase receiver) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoItem.class, ""});
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
