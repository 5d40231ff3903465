/*
 * Decorates outgoing HTTP requests with a JSON Accept header, a Bearer token and a _u tag taken
 * from the stored mobile number. In mode 0 it instead sends the request as is and, after a 401,
 * retries it once with a refreshed token. The refresh runs under ApiProvider.lock, and
 * ApiProvider.tokenVersion lets concurrent requests that failed with the same token share one
 * refresh.
 */
package app.ui;

import android.content.Context;

import okhttp3.Headers;

public final class AuthInterceptor implements v6.u_2 {
    /**
     * 0 selects the 401 retry path. 1 decorates every request. Any other value decorates requests
     * but skips the token on auth paths and tags only catalog GETs that carry Authorization.
     */
    public final int mode;
    public final Context context;

    public AuthInterceptor(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final v6.f0_2 a(a7.i_2 chain) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                Context appContext = this.context;
                i7.a_2 request = chain.e;
                a0.i0_2 reqBuilder = request.h();
                reqBuilder.c("Accept", "application/json");
                Headers headers = (Headers) request.c;
                boolean hasAuth = headers.names().contains("Authorization");
                v6.t_2 url = (v6.t_2) request.b;
                // No token is added for auth paths or when the caller already set Authorization;
                // the in-memory cachedToken is tried before ApiProvider.getToken.
                if (!ApiProvider.isAuthPath(url.b()) && !hasAuth) {
                    String token = ApiProvider.cachedToken;
                    if (token == null) {
                        token = ApiProvider.getToken(appContext);
                    }
                    // A null or empty token adds no header and leaves hasAuth false, which also
                    // rules out the _u tag below.
                    if (token != null && token.length() != 0) {
                        reqBuilder.c("Authorization", "Bearer ".concat(token));
                        hasAuth = true;
                    }
                }
                // The _u tag needs Authorization (the caller's or the one just added), the GET
                // method and the path check against "/catalog/".
                if (hasAuth && f6.i_2.a((String) request.g, "GET") && l6.h.z0(url.b(), "/catalog/", false)) {
                    SessionManager session = new SessionManager(appContext);
                    String mobile = session.prefs.getString("mobile", "");
                    if (mobile == null) {
                        mobile = "";
                    }
                    boolean isEmpty = mobile.length() == 0;
                    if (!isEmpty) {
                        s7.c_2 newBuilder = url.g();
                        // The value is String.hashCode of the number, not the number itself: for
                        // "12" that is 49*31+50 = 1569, and long numbers can give negative values.
                        newBuilder.a("_u", String.valueOf(mobile.hashCode()));
                        reqBuilder.b = newBuilder.b();
                    }
                }
                return chain.b(new i7.a_2(reqBuilder));
            }
            // Mode 1 decorates the same way, but auth paths also get a token and every GET is
            // tagged, whether or not Authorization is present.
            Context appContext2 = this.context;
            i7.a_2 request2 = chain.e;
            a0.i0_2 reqBuilder2 = request2.h();
            reqBuilder2.c("Accept", "application/json");
            Headers headers2 = (Headers) request2.c;
            boolean hasAuth2 = headers2.names().contains("Authorization");
            String str = null;
            if (!hasAuth2) {
                String token2 = ApiProvider.cachedToken;
                String token3 = token2;
                if (token2 == null) {
                    token3 = ApiProvider.getToken(appContext2);
                }
                str = token3;
            }
            if (str != null && str.length() != 0) {
                reqBuilder2.c("Authorization", "Bearer ".concat(str));
            }
            if (f6.i_2.a((String) request2.g, "GET")) {
                SessionManager session2 = new SessionManager(appContext2);
                String mobile2 = session2.prefs.getString("mobile", "");
                if (mobile2 == null) {
                    mobile2 = "";
                }
                boolean hasMobile2 = mobile2.length() != 0;
                if (hasMobile2) {
                    s7.c_2 newBuilder2 = ((v6.t_2) request2.b).g();
                    newBuilder2.a("_u", String.valueOf(mobile2.hashCode()));
                    reqBuilder2.b = newBuilder2.b();
                }
            }
            return chain.b(new i7.a_2(reqBuilder2));
        }
        // On a 401 the access token is refreshed once (shared between concurrent requests) and the request retried.
        i7.a_2 request3 = chain.e;
        // Auth paths are forwarded untouched, so a 401 from them is returned without any refresh.
        if (ApiProvider.isAuthPath(((v6.t_2) request3.b).b())) {
            return chain.b(request3);
        }
        // The version is read before sending. If another request finishes a refresh while this one
        // is in flight, the versions differ and the newer token is reused instead of refreshing
        // again.
        int initialVersion = ApiProvider.tokenVersion;
        v6.f0_2 response = chain.b(request3);
        if (response.d != 401) {
            return response;
        }
        Context context2 = this.context;
        f6.i_2.b(context2);
        SessionManager sessionManager = new SessionManager(context2);
        String refreshToken = sessionManager.prefs.getString("refresh_token", null);
        boolean isEmpty3 = refreshToken == null || refreshToken.length() == 0;
        Context safeContext = this.context;
        f6.i_2.b(safeContext);
        String resolvedToken = null;
        synchronized (ApiProvider.lock) {
            if (ApiProvider.tokenVersion != initialVersion) {
                String token2 = ApiProvider.cachedToken;
                String token3 = token2;
                if (token2 == null) {
                    token3 = new SessionManager(safeContext).getAccessToken();
                }
                resolvedToken = token3;
            } else {
                SessionManager sessionManager2 = new SessionManager(safeContext);
                String refreshToken2 = sessionManager2.prefs.getString("refresh_token", null);
                String str2 = ApiProvider.refreshAccessToken(safeContext, refreshToken2);
                if (str2 != null && str2.length() != 0) {
                    resolvedToken = str2;
                }
                if (resolvedToken != null) {
                    // The version is bumped only on success, so requests waiting on the lock after
                    // a failed refresh still try their own refresh.
                    ApiProvider.tokenVersion++;
                }
            }
        }
        String tempToken = resolvedToken;
        // There is only one retry. The first response is closed, the original request is resent
        // with the new Bearer token, and the retry's response is returned whatever its status.
        if (tempToken != null && tempToken.length() != 0) {
            response.close();
            a0.i0_2 newBuilder3 = request3.h();
            newBuilder3.c("Authorization", "Bearer " + tempToken);
            return chain.b(new i7.a_2(newBuilder3));
        }
        // If a refresh token was stored but produced no access token, all session preferences and
        // the cached token are dropped. If none was stored, the 401 is returned and stored data is
        // kept.
        if (!isEmpty3) {
            sessionManager.prefs.edit().clear().apply();
            ApiProvider.cachedToken = null;
            return response;
        }
        return response;
    }
}
