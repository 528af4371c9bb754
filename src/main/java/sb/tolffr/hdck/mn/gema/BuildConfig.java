package sb.tolffr.hdck.mn.gema;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
