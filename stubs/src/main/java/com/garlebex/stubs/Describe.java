package com.garlebex.stubs;

import java.lang.reflect.Method;

/**
 * The log line's view of a message: its class, its key (under whichever name its class gives it)
 * and its reply code, so a run can be followed request by request.
 */
final class Describe {

    private static final String[] KEYS = {"getMsg_key", "getAction", "getChangeType", "getReportKey",
        "getRequestType", "getMasterCode", "getKey", "getType", "getSlipType", "getInfoType"};
    private static final String[] CODES = {"getResponse_id", "getResponseId", "getResponseCode",
        "getMessageType", "getStatus"};
    private static final String[] IDS = {"getId", "getReferenceId", "getJobId"};

    private Describe() {
    }

    static String of(Object message) {
        StringBuilder line = new StringBuilder(message.getClass().getSimpleName());
        append(line, message, "key", KEYS, false);
        append(line, message, "id", IDS, true);
        append(line, message, "code", CODES, true);
        return line.toString();
    }

    /** Appends the first of the getters the message has that gives a value (numbers: non-zero). */
    private static void append(StringBuilder line, Object message, String label, String[] getters, boolean number) {
        for (String name : getters) {
            try {
                Method getter = message.getClass().getMethod(name);
                if (getter.getParameterCount() != 0) {
                    continue;
                }
                Object value = getter.invoke(message);
                if (value == null || (number && !(value instanceof Number))
                        || (value instanceof Number && ((Number) value).longValue() == 0)) {
                    continue;
                }
                line.append(' ').append(label).append('=').append(value);
                return;
            } catch (ReflectiveOperationException | RuntimeException e) {
                // the message has no such getter, or it cannot give its value: try the next name
            }
        }
    }
}
