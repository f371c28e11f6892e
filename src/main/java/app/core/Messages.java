package app.core;

public final class Messages {
    /**
     * Puts each argument in place of the next "%s" of the template; arguments left over are
     * appended in square brackets.
     */
    public static String format(String template, Object[] args) {
        template = String.valueOf(template);
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int from = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", from);
            if (at == -1) {
                break;
            }
            sb.append(template, from, at).append(args[i++]);
            from = at + 2;
        }
        sb.append(template, from, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
