/*
 * Serialises a SessionEvent through an ObjectEncoderContext by adding one value per static
 * FieldDescriptor: header, sessionId, name, timestamp, data and extra come from the message, and
 * the other 100 descriptors are added with null. The descriptors are built once at class load, so
 * one shared INSTANCE serves every call and encode keeps no state between calls. The add calls in
 * encode follow the declaration order of the descriptors, not ascending tag number, so the two
 * lists line up line by line.
 */
package app.data;

import app.proxy.StringTable;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import java.io.IOException;

/**
 * Implements ObjectEncoder for SessionEvent; encode casts its untyped arguments, so callers must
 * pass a SessionEvent and an ObjectEncoderContext or the casts throw ClassCastException.
 */
public final class SessionEventEncoder implements ObjectEncoder {

    /**
     * Shared instance; the class has no instance fields, so what encode does depends only on its
     * arguments and the static descriptors.
     */
    public final static SessionEventEncoder INSTANCE = new SessionEventEncoder();

    /**
     * Descriptors are built once, at class initialisation. Each takes the tag from its field name,
     * Encoding.DEFAULT, and a name from StringTable.get. That index is 8428 plus the declaration
     * position, so tag 1, declared first, uses 8429.
     */
    public final static FieldDescriptor descriptorTag1 = b_2.p(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8429)));
    /**
     * Tag 2 is declared second, giving index 8430; encode pairs it with message.sessionId.
     */
    public final static FieldDescriptor descriptorTag2 = b_2.p(2, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8430)));
    /**
     * Tag 37 is declared third, so it takes index 8431 although its tag is larger; the index
     * follows declaration position, not tag, and reordering these lines changes which StringTable
     * entry each tag gets.
     */
    public final static FieldDescriptor descriptorTag37 = b_2.p(37, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8431)));
    /**
     * Tag 61 is fourth, index 8432; it carries message.name, the third value encode reads from the
     * message.
     */
    public final static FieldDescriptor descriptorTag61 = b_2.p(61, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8432)));
    /**
     * Tag 3 comes fifth, after 37 and 61, so its index is 8433 rather than 8431.
     */
    public final static FieldDescriptor descriptorTag3 = b_2.p(3, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8433)));
    public final static FieldDescriptor descriptorTag20 = b_2.p(20, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8434)));
    /**
     * Tag 4 sits at position 7, giving 8435; from here to tag 79 every descriptor is added with
     * null except tag 7 and tag 58.
     */
    public final static FieldDescriptor descriptorTag4 = b_2.p(4, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8435)));
    public final static FieldDescriptor descriptorTag29 = b_2.p(29, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8436)));
    public final static FieldDescriptor descriptorTag5 = b_2.p(5, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8437)));
    public final static FieldDescriptor descriptorTag59 = b_2.p(59, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8438)));
    public final static FieldDescriptor descriptorTag6 = b_2.p(6, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8439)));
    public final static FieldDescriptor descriptorTag79 = b_2.p(79, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8440)));
    /**
     * Tag 7 is 13th, index 8441, and carries message.timestamp.
     */
    public final static FieldDescriptor descriptorTag7 = b_2.p(7, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8441)));
    /**
     * Tag 58 is 14th, index 8442, and carries message.data; it is declared next to tag 7 and added
     * right after it.
     */
    public final static FieldDescriptor descriptorTag58 = b_2.p(58, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8442)));
    /**
     * Tags 48 and 49 open a run that encode adds with null; position 15 gives tag 48 index 8443.
     */
    public final static FieldDescriptor descriptorTag48 = b_2.p(48, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8443)));
    public final static FieldDescriptor descriptorTag49 = b_2.p(49, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8444)));
    public final static FieldDescriptor descriptorTag18 = b_2.p(18, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8445)));
    public final static FieldDescriptor descriptorTag26 = b_2.p(26, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8446)));
    public final static FieldDescriptor descriptorTag27 = b_2.p(27, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8447)));
    public final static FieldDescriptor descriptorTag28 = b_2.p(28, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8448)));
    public final static FieldDescriptor descriptorTag44 = b_2.p(44, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8449)));
    public final static FieldDescriptor descriptorTag45 = b_2.p(45, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8450)));
    public final static FieldDescriptor descriptorTag19 = b_2.p(19, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8451)));
    public final static FieldDescriptor descriptorTag21 = b_2.p(21, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8452)));
    public final static FieldDescriptor descriptorTag22 = b_2.p(22, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8453)));
    /**
     * Tags 8 through 17 are declared together in tag order at positions 26 to 35, so their indexes
     * run 8454 to 8463 and each equals the tag plus 8446.
     */
    public final static FieldDescriptor descriptorTag8 = b_2.p(8, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8454)));
    public final static FieldDescriptor descriptorTag9 = b_2.p(9, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8455)));
    public final static FieldDescriptor descriptorTag10 = b_2.p(10, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8456)));
    public final static FieldDescriptor descriptorTag11 = b_2.p(11, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8457)));
    public final static FieldDescriptor descriptorTag12 = b_2.p(12, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8458)));
    public final static FieldDescriptor descriptorTag13 = b_2.p(13, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8459)));
    public final static FieldDescriptor descriptorTag14 = b_2.p(14, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8460)));
    public final static FieldDescriptor descriptorTag15 = b_2.p(15, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8461)));
    public final static FieldDescriptor descriptorTag16 = b_2.p(16, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8462)));
    public final static FieldDescriptor descriptorTag17 = b_2.p(17, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8463)));
    public final static FieldDescriptor descriptorTag23 = b_2.p(23, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8464)));
    public final static FieldDescriptor descriptorTag24 = b_2.p(24, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8465)));
    public final static FieldDescriptor descriptorTag25 = b_2.p(25, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8466)));
    /**
     * Tags 39 and 40 sit between 25 and 30 in declaration order; tag 39 at position 39 gets 8467.
     */
    public final static FieldDescriptor descriptorTag39 = b_2.p(39, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8467)));
    public final static FieldDescriptor descriptorTag40 = b_2.p(40, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8468)));
    public final static FieldDescriptor descriptorTag30 = b_2.p(30, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8469)));
    public final static FieldDescriptor descriptorTag31 = b_2.p(31, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8470)));
    public final static FieldDescriptor descriptorTag32 = b_2.p(32, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8471)));
    /**
     * Tag 33, at position 44 with index 8472, is the one descriptor in the run from 30 to 36 that
     * encode fills from the message, with message.extra.
     */
    public final static FieldDescriptor descriptorTag33 = b_2.p(33, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8472)));
    public final static FieldDescriptor descriptorTag34 = b_2.p(34, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8473)));
    public final static FieldDescriptor descriptorTag35 = b_2.p(35, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8474)));
    public final static FieldDescriptor descriptorTag36 = b_2.p(36, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8475)));
    public final static FieldDescriptor descriptorTag46 = b_2.p(46, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8476)));
    public final static FieldDescriptor descriptorTag47 = b_2.p(47, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8477)));
    /**
     * Tag 69 is declared between 47 and 42, at position 50 with index 8478, so it is not next to
     * tags 68 and 70 further down.
     */
    public final static FieldDescriptor descriptorTag69 = b_2.p(69, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8478)));
    public final static FieldDescriptor descriptorTag42 = b_2.p(42, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8479)));
    public final static FieldDescriptor descriptorTag50 = b_2.p(50, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8480)));
    public final static FieldDescriptor descriptorTag51 = b_2.p(51, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8481)));
    public final static FieldDescriptor descriptorTag52 = b_2.p(52, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8482)));
    public final static FieldDescriptor descriptorTag53 = b_2.p(53, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8483)));
    public final static FieldDescriptor descriptorTag54 = b_2.p(54, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8484)));
    public final static FieldDescriptor descriptorTag60 = b_2.p(60, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8485)));
    /**
     * Tags 85 to 87 are declared early, after 60 and before 55, so they take 8486 to 8488 while
     * tag 84 later takes 8512.
     */
    public final static FieldDescriptor descriptorTag85 = b_2.p(85, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8486)));
    public final static FieldDescriptor descriptorTag86 = b_2.p(86, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8487)));
    public final static FieldDescriptor descriptorTag87 = b_2.p(87, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8488)));
    public final static FieldDescriptor descriptorTag55 = b_2.p(55, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8489)));
    public final static FieldDescriptor descriptorTag56 = b_2.p(56, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8490)));
    public final static FieldDescriptor descriptorTag57 = b_2.p(57, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8491)));
    public final static FieldDescriptor descriptorTag62 = b_2.p(62, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8492)));
    public final static FieldDescriptor descriptorTag63 = b_2.p(63, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8493)));
    public final static FieldDescriptor descriptorTag64 = b_2.p(64, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8494)));
    public final static FieldDescriptor descriptorTag65 = b_2.p(65, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8495)));
    public final static FieldDescriptor descriptorTag66 = b_2.p(66, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8496)));
    public final static FieldDescriptor descriptorTag67 = b_2.p(67, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8497)));
    public final static FieldDescriptor descriptorTag68 = b_2.p(68, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8498)));
    /**
     * Tag 70 follows 68 directly because 69 was declared earlier; its index is 8499.
     */
    public final static FieldDescriptor descriptorTag70 = b_2.p(70, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8499)));
    public final static FieldDescriptor descriptorTag71 = b_2.p(71, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8500)));
    public final static FieldDescriptor descriptorTag72 = b_2.p(72, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8501)));
    public final static FieldDescriptor descriptorTag73 = b_2.p(73, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8502)));
    public final static FieldDescriptor descriptorTag74 = b_2.p(74, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8503)));
    public final static FieldDescriptor descriptorTag75 = b_2.p(75, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8504)));
    public final static FieldDescriptor descriptorTag76 = b_2.p(76, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8505)));
    public final static FieldDescriptor descriptorTag77 = b_2.p(77, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8506)));
    public final static FieldDescriptor descriptorTag78 = b_2.p(78, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8507)));
    public final static FieldDescriptor descriptorTag80 = b_2.p(80, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8508)));
    public final static FieldDescriptor descriptorTag81 = b_2.p(81, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8509)));
    public final static FieldDescriptor descriptorTag82 = b_2.p(82, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8510)));
    public final static FieldDescriptor descriptorTag83 = b_2.p(83, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8511)));
    public final static FieldDescriptor descriptorTag84 = b_2.p(84, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8512)));
    /**
     * From tag 88 to 109 the tags are consecutive and in order, so each index is the tag plus
     * 8425; tag 88 gets 8513.
     */
    public final static FieldDescriptor descriptorTag88 = b_2.p(88, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8513)));
    public final static FieldDescriptor descriptorTag89 = b_2.p(89, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8514)));
    public final static FieldDescriptor descriptorTag90 = b_2.p(90, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8515)));
    public final static FieldDescriptor descriptorTag91 = b_2.p(91, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8516)));
    public final static FieldDescriptor descriptorTag92 = b_2.p(92, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8517)));
    public final static FieldDescriptor descriptorTag93 = b_2.p(93, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8518)));
    public final static FieldDescriptor descriptorTag94 = b_2.p(94, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8519)));
    public final static FieldDescriptor descriptorTag95 = b_2.p(95, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8520)));
    public final static FieldDescriptor descriptorTag96 = b_2.p(96, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8521)));
    public final static FieldDescriptor descriptorTag97 = b_2.p(97, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8522)));
    public final static FieldDescriptor descriptorTag98 = b_2.p(98, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8523)));
    public final static FieldDescriptor descriptorTag99 = b_2.p(99, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8524)));
    public final static FieldDescriptor descriptorTag100 = b_2.p(100, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8525)));
    public final static FieldDescriptor descriptorTag101 = b_2.p(101, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8526)));
    public final static FieldDescriptor descriptorTag102 = b_2.p(102, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8527)));
    public final static FieldDescriptor descriptorTag103 = b_2.p(103, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8528)));
    public final static FieldDescriptor descriptorTag104 = b_2.p(104, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8529)));
    public final static FieldDescriptor descriptorTag105 = b_2.p(105, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8530)));
    public final static FieldDescriptor descriptorTag106 = b_2.p(106, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8531)));
    public final static FieldDescriptor descriptorTag107 = b_2.p(107, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8532)));
    public final static FieldDescriptor descriptorTag108 = b_2.p(108, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8533)));
    /**
     * Last descriptor, position 106, index 8534; the 106 descriptors cover tags 1 to 109 except
     * 38, 41 and 43, so encode adds nothing for those three tags.
     */
    public final static FieldDescriptor descriptorTag109 = b_2.p(109, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8534)));

    /**
     * Adds every descriptor exactly once, in declaration order, with six values read from the
     * message and null for the rest; how a null value is treated, and whether tags are written in
     * call order, is up to the context, not this class.
     */
    @Override
    public final void encode(Object obj, Object msgContext) throws IOException {
        // A non-SessionEvent fails this cast with ClassCastException before anything is added; a
        // null obj passes the cast and fails at the first field read below.
        SessionEvent message = (SessionEvent) obj;
        // The context must be an ObjectEncoderContext; a null context passes the cast but fails on
        // the first add call.
        ObjectEncoderContext context = (ObjectEncoderContext) msgContext;
        // Tag 1 comes first with message.header; encode declares IOException, so if any add
        // throws, the exception propagates and the later fields are not added.
        context.add(descriptorTag1, message.header);
        context.add(descriptorTag2, message.sessionId);
        // Tag 37 is added with null, not taken from the message; its third place here matches its
        // third place among the declarations.
        context.add(descriptorTag37, (Object) null);
        // message.name goes with tag 61, the fourth add.
        context.add(descriptorTag61, message.name);
        context.add(descriptorTag3, (Object) null);
        context.add(descriptorTag20, (Object) null);
        context.add(descriptorTag4, (Object) null);
        context.add(descriptorTag29, (Object) null);
        context.add(descriptorTag5, (Object) null);
        context.add(descriptorTag59, (Object) null);
        context.add(descriptorTag6, (Object) null);
        context.add(descriptorTag79, (Object) null);
        // message.timestamp goes with tag 7, the 13th add.
        context.add(descriptorTag7, message.timestamp);
        // message.data goes with tag 58 immediately after, the 14th add.
        context.add(descriptorTag58, message.data);
        context.add(descriptorTag48, (Object) null);
        context.add(descriptorTag49, (Object) null);
        context.add(descriptorTag18, (Object) null);
        context.add(descriptorTag26, (Object) null);
        context.add(descriptorTag27, (Object) null);
        context.add(descriptorTag28, (Object) null);
        context.add(descriptorTag44, (Object) null);
        context.add(descriptorTag45, (Object) null);
        context.add(descriptorTag19, (Object) null);
        context.add(descriptorTag21, (Object) null);
        context.add(descriptorTag22, (Object) null);
        // Tags 8 to 17 are added with null in tag order, matching their declaration block.
        context.add(descriptorTag8, (Object) null);
        context.add(descriptorTag9, (Object) null);
        context.add(descriptorTag10, (Object) null);
        context.add(descriptorTag11, (Object) null);
        context.add(descriptorTag12, (Object) null);
        context.add(descriptorTag13, (Object) null);
        context.add(descriptorTag14, (Object) null);
        context.add(descriptorTag15, (Object) null);
        context.add(descriptorTag16, (Object) null);
        context.add(descriptorTag17, (Object) null);
        context.add(descriptorTag23, (Object) null);
        context.add(descriptorTag24, (Object) null);
        context.add(descriptorTag25, (Object) null);
        context.add(descriptorTag39, (Object) null);
        context.add(descriptorTag40, (Object) null);
        context.add(descriptorTag30, (Object) null);
        context.add(descriptorTag31, (Object) null);
        context.add(descriptorTag32, (Object) null);
        // message.extra goes with tag 33, the 44th add; it is the last value taken from the
        // message, and every add after it passes null.
        context.add(descriptorTag33, message.extra);
        context.add(descriptorTag34, (Object) null);
        context.add(descriptorTag35, (Object) null);
        context.add(descriptorTag36, (Object) null);
        context.add(descriptorTag46, (Object) null);
        context.add(descriptorTag47, (Object) null);
        // Tag 69 is added here, out of tag order, because its descriptor is declared at this
        // position.
        context.add(descriptorTag69, (Object) null);
        context.add(descriptorTag42, (Object) null);
        context.add(descriptorTag50, (Object) null);
        context.add(descriptorTag51, (Object) null);
        context.add(descriptorTag52, (Object) null);
        context.add(descriptorTag53, (Object) null);
        context.add(descriptorTag54, (Object) null);
        context.add(descriptorTag60, (Object) null);
        // Tags 85 to 87 likewise follow their declaration spot after tag 60.
        context.add(descriptorTag85, (Object) null);
        context.add(descriptorTag86, (Object) null);
        context.add(descriptorTag87, (Object) null);
        context.add(descriptorTag55, (Object) null);
        context.add(descriptorTag56, (Object) null);
        context.add(descriptorTag57, (Object) null);
        context.add(descriptorTag62, (Object) null);
        context.add(descriptorTag63, (Object) null);
        context.add(descriptorTag64, (Object) null);
        context.add(descriptorTag65, (Object) null);
        context.add(descriptorTag66, (Object) null);
        context.add(descriptorTag67, (Object) null);
        context.add(descriptorTag68, (Object) null);
        context.add(descriptorTag70, (Object) null);
        context.add(descriptorTag71, (Object) null);
        context.add(descriptorTag72, (Object) null);
        context.add(descriptorTag73, (Object) null);
        context.add(descriptorTag74, (Object) null);
        context.add(descriptorTag75, (Object) null);
        context.add(descriptorTag76, (Object) null);
        context.add(descriptorTag77, (Object) null);
        context.add(descriptorTag78, (Object) null);
        context.add(descriptorTag80, (Object) null);
        context.add(descriptorTag81, (Object) null);
        context.add(descriptorTag82, (Object) null);
        context.add(descriptorTag83, (Object) null);
        context.add(descriptorTag84, (Object) null);
        // From tag 88 the adds run in plain tag order up to 109.
        context.add(descriptorTag88, (Object) null);
        context.add(descriptorTag89, (Object) null);
        context.add(descriptorTag90, (Object) null);
        context.add(descriptorTag91, (Object) null);
        context.add(descriptorTag92, (Object) null);
        context.add(descriptorTag93, (Object) null);
        context.add(descriptorTag94, (Object) null);
        context.add(descriptorTag95, (Object) null);
        context.add(descriptorTag96, (Object) null);
        context.add(descriptorTag97, (Object) null);
        context.add(descriptorTag98, (Object) null);
        context.add(descriptorTag99, (Object) null);
        context.add(descriptorTag100, (Object) null);
        context.add(descriptorTag101, (Object) null);
        context.add(descriptorTag102, (Object) null);
        context.add(descriptorTag103, (Object) null);
        context.add(descriptorTag104, (Object) null);
        context.add(descriptorTag105, (Object) null);
        // descriptorTag106 is read into a local before message.getClass(); the getClass call
        // yields nothing that is used, and it could only throw if message were null, which the
        // earlier field reads already rule out.
        FieldDescriptor descriptor = descriptorTag106;
        message.getClass();
        // Tag 106 is then added with null, like its neighbours.
        context.add(descriptor, (Object) null);
        context.add(descriptorTag107, (Object) null);
        context.add(descriptorTag108, (Object) null);
        // Tag 109 is the last add; encode returns nothing, so all output goes through the context.
        context.add(descriptorTag109, (Object) null);
    }
}
