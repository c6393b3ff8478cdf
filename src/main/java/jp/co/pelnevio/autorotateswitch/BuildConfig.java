package jp.co.pelnevio.autorotateswitch;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
