/*
 * Wraps android.util.Log. Every method first asks hasLog, which returns false, so nothing is
 * written and the stack lookup never runs. When logging is on, a null or empty tag is replaced by
 * the calling class's simple name and method name. All methods except v(tag, msg) swallow any
 * exception thrown while logging.
 */
package mobile.banking.util;

public class Log {

    /**
     * Index 2 of the stack trace is the code that called the public Log method: index 0 is this
     * method and index 1 is that Log method. It must therefore be called directly from a Log
     * method. A call from LoanUtil.getFillDate gives "LoanUtil-getFillDate", and any failure gives
     * "Unknown Caller".
     */
    private static String getCaller(){
        String ret;
        try {
            ret = new Exception().getStackTrace()[2].getClassName();
            int lastDotIndex = ret.lastIndexOf(".");
            int length = ret.length();
            // Only strips the package when the dot is followed by at least one character, so a
            // name without a dot, or ending in one, is kept whole.
            if (lastDotIndex > -1 && length > (lastDotIndex + 1)) {
                ret = ret.substring(ret.lastIndexOf('.') + 1);
            }
            ret += "-" + new Exception().getStackTrace()[2].getMethodName();
        } catch (Exception ignored) {
            ret = "Unknown Caller";
        }
        return ret;
    }

    public static void i(String tag, String msg) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.i(tag, msg);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A null obj makes toString throw, and the catch swallows it silently.
     */
    public static void i(String tag, Object obj) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.i(tag, obj.toString());
            }
        } catch (Exception ignored) {
        }
    }

    public static void i(String tag, String msg, Exception e) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.i(tag, msg, e);
            }
        } catch (Exception ignored) {
        }
    }

    public static void e(String tag, String msg) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.e(tag, msg);
            }
        } catch (Exception ignored) {

        }
    }

    public static void e(String tag, String msg, Exception e) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.e(tag, msg, e);
            }
        } catch (Exception ignored) {

        }
    }

    public static void d(String tag, String msg) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.d(tag, msg);
            }
        } catch (Exception ignored) {

        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.d(tag, msg, throwable);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Unlike the other methods it has no try block, so an exception from android.util.Log.v would
     * reach the caller.
     */
    public static void v(String tag, String msg) {
        if(hasLog()) {
            if (tag == null || tag.length() == 0)
                tag = getCaller();
            android.util.Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.v(tag, msg, throwable);
            }
        } catch (Exception ignored) {

        }
    }

    public static void w(String tag, String msg) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.w(tag, msg);
            }
        } catch (Exception ignored) {

        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        try {
            if(hasLog()) {
                if (tag == null || tag.length() == 0)
                    tag = getCaller();
                android.util.Log.w(tag, msg, throwable);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Gates every method in this class. Returning true would turn on all levels and the
     * stack-based tags at once.
     */
    public static boolean hasLog() {
        return false;
    }

}
