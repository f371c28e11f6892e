package android.support.v4.media;

import app.data.Encoding;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;

/**
 * Outlined helpers: the field-descriptor chains of the generated encoders (s/t give field
 * {@code tag} its tag and encoding and start the next field, u/v/p/q close the last one) and
 * string-building pieces.
 */
public final class b_2 {
    public static FieldDescriptor p(int tag, Encoding encoding, FieldDescriptorBuilder builder) {
        return builder.build(tag, encoding);
    }

    public static FieldDescriptor q(int tag, Encoding encoding, FieldDescriptorBuilder builder) {
        return p(tag, encoding, builder);
    }

    public static FieldDescriptorBuilder s(int tag, Encoding encoding, FieldDescriptorBuilder builder, String next) {
        builder.build(tag, encoding);
        return FieldDescriptor.builder(next);
    }

    public static FieldDescriptorBuilder t(int tag, Encoding encoding, FieldDescriptorBuilder builder, String next) {
        return s(tag, encoding, builder, next);
    }

    public static FieldDescriptor u(int tag, Encoding encoding, FieldDescriptorBuilder builder) {
        return p(tag, encoding, builder);
    }

    public static FieldDescriptor v(int tag, Encoding encoding, FieldDescriptorBuilder builder) {
        return p(tag, encoding, builder);
    }

    public static void z(Object value) {
    }

    /** Length of {@code s} (as String.valueOf gives it) plus {@code extra}: a StringBuilder capacity. */
    public static int g(Object s, int extra) {
        return String.valueOf(s).length() + extra;
    }

    public static String i(int capacity, String a, String b, String c) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String j(String s, int value) {
        return s + value;
    }

    public static String k(String a, String b) {
        return String.valueOf(a).concat(String.valueOf(b));
    }

    public static StringBuilder l(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder m(String a, String b) {
        StringBuilder sb = new StringBuilder(String.valueOf(a).length() + String.valueOf(b).length());
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static StringBuilder n(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(
                String.valueOf(a).length() + String.valueOf(b).length() + String.valueOf(c).length());
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /** An audience filter's comparison type for the filter description, by its number. */
    public static String C(int type) {
        return String.valueOf(type);
    }

    /** An audience filter's match type for the filter description, by its number. */
    public static String D(int type) {
        return String.valueOf(type);
    }
}
