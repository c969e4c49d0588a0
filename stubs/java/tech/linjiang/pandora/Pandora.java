/* Stand-in for Pandora (tech.linjiang.pandora, not served by any registry): only the members this app calls. */
package tech.linjiang.pandora;

import okhttp3.Interceptor;

/** The debugging panel is absent here; its network interceptor passes every call through unchanged. */
public final class Pandora {

    private static final Pandora INSTANCE = new Pandora();

    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    private Pandora() {
    }

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
