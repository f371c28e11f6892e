package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encoder for RemoteConfigComponent with 90 field descriptors. They are built once in the static
 * block and shared by every encode call through INSTANCE.
 */
public final class FragmentEncoder implements ObjectEncoder {

    public static final FragmentEncoder INSTANCE = new FragmentEncoder();

    /**
     * The number in a field name is not its field number: tag3 carries field 37 and tag4 carries
     * field 61. Check the static block before relying on a name. The names tag38, tag41 and tag43
     * do not exist.
     */
    public static final FieldDescriptor tag1;
    public static final FieldDescriptor tag2;
    public static final FieldDescriptor tag3;
    public static final FieldDescriptor tag4;
    public static final FieldDescriptor tag5;
    public static final FieldDescriptor tag6;
    public static final FieldDescriptor tag7;
    public static final FieldDescriptor tag8;
    public static final FieldDescriptor tag9;
    public static final FieldDescriptor tag10;
    public static final FieldDescriptor tag11;
    public static final FieldDescriptor tag12;
    public static final FieldDescriptor tag13;
    public static final FieldDescriptor tag14;
    public static final FieldDescriptor tag15;
    public static final FieldDescriptor tag16;
    public static final FieldDescriptor tag17;
    public static final FieldDescriptor tag18;
    public static final FieldDescriptor tag19;
    public static final FieldDescriptor tag20;
    public static final FieldDescriptor tag21;
    public static final FieldDescriptor tag22;
    public static final FieldDescriptor tag23;
    public static final FieldDescriptor tag24;
    public static final FieldDescriptor tag25;
    public static final FieldDescriptor tag26;
    public static final FieldDescriptor tag27;
    public static final FieldDescriptor tag28;
    public static final FieldDescriptor tag29;
    public static final FieldDescriptor tag30;
    public static final FieldDescriptor tag31;
    public static final FieldDescriptor tag32;
    public static final FieldDescriptor tag33;
    public static final FieldDescriptor tag34;
    public static final FieldDescriptor tag35;
    public static final FieldDescriptor tag36;
    public static final FieldDescriptor tag37;
    public static final FieldDescriptor tag39;
    public static final FieldDescriptor tag40;
    public static final FieldDescriptor tag42;
    public static final FieldDescriptor tag44;
    public static final FieldDescriptor tag45;
    public static final FieldDescriptor tag46;
    public static final FieldDescriptor tag47;
    public static final FieldDescriptor tag48;
    public static final FieldDescriptor tag49;
    public static final FieldDescriptor tag50;
    public static final FieldDescriptor tag51;
    public static final FieldDescriptor tag52;
    public static final FieldDescriptor tag53;
    public static final FieldDescriptor tag54;
    public static final FieldDescriptor tag55;
    public static final FieldDescriptor tag56;
    public static final FieldDescriptor tag57;
    public static final FieldDescriptor tag58;
    public static final FieldDescriptor tag59;
    public static final FieldDescriptor tag60;
    public static final FieldDescriptor tag61;
    public static final FieldDescriptor tag62;
    public static final FieldDescriptor tag63;
    public static final FieldDescriptor tag64;
    public static final FieldDescriptor tag65;
    public static final FieldDescriptor tag66;
    public static final FieldDescriptor tag67;
    public static final FieldDescriptor tag68;
    public static final FieldDescriptor tag69;
    public static final FieldDescriptor tag70;
    public static final FieldDescriptor tag71;
    public static final FieldDescriptor tag72;
    public static final FieldDescriptor tag73;
    public static final FieldDescriptor tag74;
    public static final FieldDescriptor tag75;
    public static final FieldDescriptor tag76;
    public static final FieldDescriptor tag77;
    public static final FieldDescriptor tag78;
    public static final FieldDescriptor tag79;
    public static final FieldDescriptor tag80;
    public static final FieldDescriptor tag81;
    public static final FieldDescriptor tag82;
    public static final FieldDescriptor tag83;
    public static final FieldDescriptor tag84;
    public static final FieldDescriptor tag85;
    public static final FieldDescriptor tag86;
    public static final FieldDescriptor tag87;
    public static final FieldDescriptor tag88;
    public static final FieldDescriptor tag89;
    public static final FieldDescriptor tag90;
    public static final FieldDescriptor tag91;
    public static final FieldDescriptor tag92;
    public static final FieldDescriptor tag93;

    static {
        // StringTable keys run from 16500 to 16589 in declaration order, one per descriptor. A new
        // descriptor needs a key of its own, not one already used here.
        FieldDescriptorBuilder key1 = FieldDescriptor.of(StringTable.get(16500));
        Encoding dataFormat = Encoding.DEFAULT;
        // Field numbers cover 1 through 93 except 38, 41 and 43, and each is used exactly once. A
        // new field should take one of those free numbers or one above 93. Reusing a number would
        // give two descriptors the same number.
        tag1 = b_2.q(1, dataFormat, key1);
        tag2 = b_2.q(2, dataFormat, FieldDescriptor.of(StringTable.get(16501)));
        // From here, declaration order and field-number order diverge, for example 37, then 61,
        // then 3.
        tag3 = b_2.q(37, dataFormat, FieldDescriptor.of(StringTable.get(16502)));
        tag4 = b_2.q(61, dataFormat, FieldDescriptor.of(StringTable.get(16503)));
        tag5 = b_2.q(3, dataFormat, FieldDescriptor.of(StringTable.get(16504)));
        tag6 = b_2.q(20, dataFormat, FieldDescriptor.of(StringTable.get(16505)));
        tag7 = b_2.q(4, dataFormat, FieldDescriptor.of(StringTable.get(16506)));
        tag8 = b_2.q(29, dataFormat, FieldDescriptor.of(StringTable.get(16507)));
        tag9 = b_2.q(5, dataFormat, FieldDescriptor.of(StringTable.get(16508)));
        tag10 = b_2.q(59, dataFormat, FieldDescriptor.of(StringTable.get(16509)));
        tag11 = b_2.q(6, dataFormat, FieldDescriptor.of(StringTable.get(16510)));
        tag12 = b_2.q(79, dataFormat, FieldDescriptor.of(StringTable.get(16511)));
        tag13 = b_2.q(7, dataFormat, FieldDescriptor.of(StringTable.get(16512)));
        tag14 = b_2.q(58, dataFormat, FieldDescriptor.of(StringTable.get(16513)));
        tag15 = b_2.q(48, dataFormat, FieldDescriptor.of(StringTable.get(16514)));
        tag16 = b_2.q(49, dataFormat, FieldDescriptor.of(StringTable.get(16515)));
        tag17 = b_2.q(18, dataFormat, FieldDescriptor.of(StringTable.get(16516)));
        tag18 = b_2.q(26, dataFormat, FieldDescriptor.of(StringTable.get(16517)));
        tag19 = b_2.q(27, dataFormat, FieldDescriptor.of(StringTable.get(16518)));
        tag20 = b_2.q(28, dataFormat, FieldDescriptor.of(StringTable.get(16519)));
        tag21 = b_2.q(44, dataFormat, FieldDescriptor.of(StringTable.get(16520)));
        tag22 = b_2.q(45, dataFormat, FieldDescriptor.of(StringTable.get(16521)));
        tag23 = b_2.q(19, dataFormat, FieldDescriptor.of(StringTable.get(16522)));
        tag24 = b_2.q(21, dataFormat, FieldDescriptor.of(StringTable.get(16523)));
        tag25 = b_2.q(22, dataFormat, FieldDescriptor.of(StringTable.get(16524)));
        tag26 = b_2.q(8, dataFormat, FieldDescriptor.of(StringTable.get(16525)));
        tag27 = b_2.q(9, dataFormat, FieldDescriptor.of(StringTable.get(16526)));
        tag28 = b_2.q(10, dataFormat, FieldDescriptor.of(StringTable.get(16527)));
        tag29 = b_2.q(11, dataFormat, FieldDescriptor.of(StringTable.get(16528)));
        tag30 = b_2.q(12, dataFormat, FieldDescriptor.of(StringTable.get(16529)));
        tag31 = b_2.q(13, dataFormat, FieldDescriptor.of(StringTable.get(16530)));
        tag32 = b_2.q(14, dataFormat, FieldDescriptor.of(StringTable.get(16531)));
        tag33 = b_2.q(15, dataFormat, FieldDescriptor.of(StringTable.get(16532)));
        tag34 = b_2.q(16, dataFormat, FieldDescriptor.of(StringTable.get(16533)));
        tag35 = b_2.q(17, dataFormat, FieldDescriptor.of(StringTable.get(16534)));
        tag36 = b_2.q(23, dataFormat, FieldDescriptor.of(StringTable.get(16535)));
        tag37 = b_2.q(24, dataFormat, FieldDescriptor.of(StringTable.get(16536)));
        tag39 = b_2.q(25, dataFormat, FieldDescriptor.of(StringTable.get(16537)));
        tag40 = b_2.q(39, dataFormat, FieldDescriptor.of(StringTable.get(16538)));
        tag42 = b_2.q(40, dataFormat, FieldDescriptor.of(StringTable.get(16539)));
        tag44 = b_2.q(30, dataFormat, FieldDescriptor.of(StringTable.get(16540)));
        tag45 = b_2.q(31, dataFormat, FieldDescriptor.of(StringTable.get(16541)));
        tag46 = b_2.q(32, dataFormat, FieldDescriptor.of(StringTable.get(16542)));
        tag47 = b_2.q(33, dataFormat, FieldDescriptor.of(StringTable.get(16543)));
        tag48 = b_2.q(34, dataFormat, FieldDescriptor.of(StringTable.get(16544)));
        tag49 = b_2.q(35, dataFormat, FieldDescriptor.of(StringTable.get(16545)));
        tag50 = b_2.q(36, dataFormat, FieldDescriptor.of(StringTable.get(16546)));
        tag51 = b_2.q(46, dataFormat, FieldDescriptor.of(StringTable.get(16547)));
        tag52 = b_2.q(47, dataFormat, FieldDescriptor.of(StringTable.get(16548)));
        tag53 = b_2.q(69, dataFormat, FieldDescriptor.of(StringTable.get(16549)));
        tag54 = b_2.q(42, dataFormat, FieldDescriptor.of(StringTable.get(16550)));
        tag55 = b_2.q(50, dataFormat, FieldDescriptor.of(StringTable.get(16551)));
        tag56 = b_2.q(51, dataFormat, FieldDescriptor.of(StringTable.get(16552)));
        tag57 = b_2.q(52, dataFormat, FieldDescriptor.of(StringTable.get(16553)));
        tag58 = b_2.q(53, dataFormat, FieldDescriptor.of(StringTable.get(16554)));
        tag59 = b_2.q(54, dataFormat, FieldDescriptor.of(StringTable.get(16555)));
        tag60 = b_2.q(60, dataFormat, FieldDescriptor.of(StringTable.get(16556)));
        tag61 = b_2.q(85, dataFormat, FieldDescriptor.of(StringTable.get(16557)));
        tag62 = b_2.q(86, dataFormat, FieldDescriptor.of(StringTable.get(16558)));
        tag63 = b_2.q(87, dataFormat, FieldDescriptor.of(StringTable.get(16559)));
        tag64 = b_2.q(55, dataFormat, FieldDescriptor.of(StringTable.get(16560)));
        tag65 = b_2.q(56, dataFormat, FieldDescriptor.of(StringTable.get(16561)));
        tag66 = b_2.q(57, dataFormat, FieldDescriptor.of(StringTable.get(16562)));
        tag67 = b_2.q(62, dataFormat, FieldDescriptor.of(StringTable.get(16563)));
        tag68 = b_2.q(63, dataFormat, FieldDescriptor.of(StringTable.get(16564)));
        tag69 = b_2.q(64, dataFormat, FieldDescriptor.of(StringTable.get(16565)));
        tag70 = b_2.q(65, dataFormat, FieldDescriptor.of(StringTable.get(16566)));
        tag71 = b_2.q(66, dataFormat, FieldDescriptor.of(StringTable.get(16567)));
        tag72 = b_2.q(67, dataFormat, FieldDescriptor.of(StringTable.get(16568)));
        tag73 = b_2.q(68, dataFormat, FieldDescriptor.of(StringTable.get(16569)));
        tag74 = b_2.q(70, dataFormat, FieldDescriptor.of(StringTable.get(16570)));
        tag75 = b_2.q(71, dataFormat, FieldDescriptor.of(StringTable.get(16571)));
        tag76 = b_2.q(72, dataFormat, FieldDescriptor.of(StringTable.get(16572)));
        tag77 = b_2.q(73, dataFormat, FieldDescriptor.of(StringTable.get(16573)));
        tag78 = b_2.q(74, dataFormat, FieldDescriptor.of(StringTable.get(16574)));
        tag79 = b_2.q(75, dataFormat, FieldDescriptor.of(StringTable.get(16575)));
        tag80 = b_2.q(76, dataFormat, FieldDescriptor.of(StringTable.get(16576)));
        tag81 = b_2.q(77, dataFormat, FieldDescriptor.of(StringTable.get(16577)));
        tag82 = b_2.q(78, dataFormat, FieldDescriptor.of(StringTable.get(16578)));
        tag83 = b_2.q(80, dataFormat, FieldDescriptor.of(StringTable.get(16579)));
        tag84 = b_2.q(81, dataFormat, FieldDescriptor.of(StringTable.get(16580)));
        tag85 = b_2.q(82, dataFormat, FieldDescriptor.of(StringTable.get(16581)));
        tag86 = b_2.q(83, dataFormat, FieldDescriptor.of(StringTable.get(16582)));
        tag87 = b_2.q(84, dataFormat, FieldDescriptor.of(StringTable.get(16583)));
        tag88 = b_2.q(88, dataFormat, FieldDescriptor.of(StringTable.get(16584)));
        tag89 = b_2.q(89, dataFormat, FieldDescriptor.of(StringTable.get(16585)));
        tag90 = b_2.q(90, dataFormat, FieldDescriptor.of(StringTable.get(16586)));
        tag91 = b_2.q(91, dataFormat, FieldDescriptor.of(StringTable.get(16587)));
        tag92 = b_2.q(92, dataFormat, FieldDescriptor.of(StringTable.get(16588)));
        tag93 = b_2.q(93, dataFormat, FieldDescriptor.of(StringTable.get(16589)));
    }

    /**
     * An IOException from any add call leaves encode at once, so the fields after it are not
     * added.
     */
    @Override
    public void encode(Object obj, Object enc) throws IOException {
        // Throws ClassCastException for anything other than a RemoteConfigComponent.
        RemoteConfigComponent component = (RemoteConfigComponent) obj;
        ObjectEncoderContext encoding = (ObjectEncoderContext) enc;
        // Calls follow declaration order, so the context receives fields in the order 1, 2, 37,
        // 61, 3 and so on, not in ascending order.
        encoding.add(tag1, component.job);
        encoding.add(tag2, component.schedulingConfigModule);
        // Each descriptor is passed even when its value is null, so every declared field reaches
        // the context on every encode. What a null produces is up to ObjectEncoderContext.
        encoding.add(tag3, null);
        encoding.add(tag4, null);
        encoding.add(tag5, null);
        encoding.add(tag6, null);
        encoding.add(tag7, null);
        encoding.add(tag8, null);
        encoding.add(tag9, null);
        encoding.add(tag10, null);
        encoding.add(tag11, null);
        encoding.add(tag12, null);
        encoding.add(tag13, null);
        encoding.add(tag14, null);
        encoding.add(tag15, null);
        encoding.add(tag16, null);
        encoding.add(tag17, null);
        encoding.add(tag18, null);
        encoding.add(tag19, null);
        encoding.add(tag20, null);
        encoding.add(tag21, null);
        encoding.add(tag22, null);
        encoding.add(tag23, null);
        encoding.add(tag24, null);
        encoding.add(tag25, null);
        encoding.add(tag26, null);
        encoding.add(tag27, null);
        encoding.add(tag28, null);
        encoding.add(tag29, null);
        encoding.add(tag30, null);
        encoding.add(tag31, null);
        encoding.add(tag32, null);
        encoding.add(tag33, null);
        encoding.add(tag34, null);
        encoding.add(tag35, null);
        encoding.add(tag36, null);
        encoding.add(tag37, null);
        encoding.add(tag39, null);
        encoding.add(tag40, null);
        encoding.add(tag42, null);
        encoding.add(tag44, null);
        encoding.add(tag45, null);
        encoding.add(tag46, null);
        encoding.add(tag47, null);
        encoding.add(tag48, null);
        encoding.add(tag49, null);
        encoding.add(tag50, null);
        encoding.add(tag51, null);
        encoding.add(tag52, null);
        encoding.add(tag53, null);
        encoding.add(tag54, null);
        // Only three fields take data from the component: job as field 1, schedulingConfigModule
        // as field 2, and configFetchClientV2 here as field 50. The other 87 descriptors always
        // receive null.
        encoding.add(tag55, component.configFetchClientV2);
        encoding.add(tag56, null);
        encoding.add(tag57, null);
        encoding.add(tag58, null);
        encoding.add(tag59, null);
        encoding.add(tag60, null);
        encoding.add(tag61, null);
        encoding.add(tag62, null);
        encoding.add(tag63, null);
        encoding.add(tag64, null);
        encoding.add(tag65, null);
        encoding.add(tag66, null);
        encoding.add(tag67, null);
        encoding.add(tag68, null);
        encoding.add(tag69, null);
        encoding.add(tag70, null);
        encoding.add(tag71, null);
        encoding.add(tag72, null);
        encoding.add(tag73, null);
        encoding.add(tag74, null);
        encoding.add(tag75, null);
        encoding.add(tag76, null);
        encoding.add(tag77, null);
        encoding.add(tag78, null);
        encoding.add(tag79, null);
        encoding.add(tag80, null);
        encoding.add(tag81, null);
        encoding.add(tag82, null);
        encoding.add(tag83, null);
        encoding.add(tag84, null);
        encoding.add(tag85, null);
        encoding.add(tag86, null);
        encoding.add(tag87, null);
        encoding.add(tag88, null);
        encoding.add(tag89, null);
        encoding.add(tag90, null);
        encoding.add(tag91, null);
        encoding.add(tag92, null);
        encoding.add(tag93, null);
    }
}
