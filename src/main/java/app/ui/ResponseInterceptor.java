/*
 * Wraps each call to chain.b with the policy that mode selects, reading the request from chain.e.
 * The retry loops resend the same request object, while the cache fallback and the catalog rewrite
 * build new request or response objects through builders and leave the originals unchanged. Every
 * Throwable, including IOExceptions that the interface method does not declare, is rethrown
 * unchanged through sneakyThrow.
 */
package app.ui;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import kotlin.ranges.IntProgression;

import okhttp3.Headers;

public final class ResponseInterceptor implements v6.u_2 {

    // 0: one retry on socket errors with a forced-cache fallback, 1: up to three GET attempts, else: catalog caching
    public final int mode;

    public ResponseInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final v6.f0_2 a(a7.i_2 chain) {
        try {
            switch (this.mode) {
                case 0: {
                    i7.a_2 request = chain.e;
                    String method = (String) request.g;
                    // retryCount allows one extra attempt. Example: a timeout and then a
                    // SocketException on the retry leads to the cache fallback. A non-socket
                    // IOException, or a method other than GET, skips the retry.
                    int retryCount = 0;
                    while (true) {
                        v6.f0_2 response;
                        try {
                            // lets the IOException catch compile, as the chain call declares no checked exception
                            if (false) {
                                throw (IOException) null;
                            }
                            response = chain.b(request);
                            return response;
                        } catch (IOException caught) {
                            if (retryCount < 1 && f6.i_2.a(method, "GET")
                                    && ((caught instanceof SocketTimeoutException) || (caught instanceof SocketException))) {
                                retryCount++;
                                continue;
                            }
                            if (f6.i_2.a(method, "GET")) {
                                v6.f0_2 cachedResponse = null;
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // The fallback is a rebuilt copy of the request whose
                                    // Cache-Control header is replaced by the string form of
                                    // v6.h.n, or removed when that string is empty.
                                    a0.i0_2 cacheBuilder = request.h();
                                    v6.h cacheControl = v6.h.n;
                                    f6.i_2.e(cacheControl, "cacheControl");
                                    String cacheValue = cacheControl.toString();
                                    if (cacheValue.length() == 0) {
                                        ((Headers.Builder) cacheBuilder.d_2).removeAll("Cache-Control");
                                    } else {
                                        cacheBuilder.c("Cache-Control", cacheValue);
                                    }
                                    cachedResponse = chain.b(new i7.a_2(cacheBuilder));
                                } catch (IOException cacheFailure) {
                                    // Cache failure should not replace the original request failure.
                                }
                                // Only a status of 200 from the fallback is returned; any other
                                // fallback response is closed before the original exception is
                                // thrown.
                                if (cachedResponse != null && cachedResponse.d == 200) {
                                    return cachedResponse;
                                }
                                if (cachedResponse != null) {
                                    cachedResponse.close();
                                }
                            }
                            // Failures of non-GET requests come here directly and are rethrown
                            // with no retry and no fallback.
                            throw caught;
                        }
                    }
                }
                case 1: {
                    i7.a_2 request = chain.e;
                    if (f6.i_2.a((String) request.g, "GET")) {
                        IOException lastError = null;
                        int attempt = 0;
                        // Every IOException counts as a failed attempt. Example: fail, fail,
                        // success returns the third response, while three failures throw the last
                        // exception. Non-GET requests run once and are not caught here.
                        while (attempt < 3) {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                return chain.b(request);
                            } catch (IOException e) {
                                lastError = e;
                                attempt++;
                            }
                        }
                        throw lastError == null ? new IOException("request failed") : lastError;
                    }
                    return chain.b(request);
                }
                default: {
                    // Successful catalog GET responses get a 10 minute public cache when the request
                    // carries no Authorization header or has a `_u` query parameter.
                    i7.a_2 request = chain.e;
                    // The response is fetched first; the URL and headers checked after it come
                    // from the request, not from the response.
                    v6.f0_2 response = chain.b(request);
                    v6.t_2 rawUrl = (v6.t_2) request.b;
                    // Calling getClass() on a null URL throws a NullPointerException here.
                    rawUrl.getClass();
                    List queryNamesAndValues = rawUrl.g;
                    String token = null;
                    if (queryNamesAndValues != null) {
                        // queryNamesAndValues is read as alternating name and value slots: the
                        // walk visits indexes by the range's step and takes the value from the
                        // next slot. The first "_u" found ends the search, and if its value is
                        // null, token stays null. The guard below skips the loop when the range is
                        // empty.
                        IntProgression pairRange = com.bumptech.glide.e_2.Z(com.bumptech.glide.e_2.f0(0, queryNamesAndValues.size()), 2);
                        int pairIndex = pairRange.getFirst();
                        int pairEnd = pairRange.getLast();
                        int pairStep = pairRange.getStep();
                        if ((pairStep > 0 && pairIndex <= pairEnd) || (pairStep < 0 && pairEnd <= pairIndex)) {
                            while (true) {
                                if ("_u".equals(queryNamesAndValues.get(pairIndex))) {
                                    token = (String) queryNamesAndValues.get(pairIndex + 1);
                                    break;
                                }
                                if (pairIndex == pairEnd) {
                                    break;
                                }
                                pairIndex += pairStep;
                            }
                        }
                    }
                    boolean hasToken = token != null;
                    boolean isGet = f6.i_2.a((String) request.g, "GET");
                    boolean responseEligible = isGet && response.q;
                    // Example: a GET with an Authorization header and no "_u" parameter keeps its
                    // original headers, while the same request with "_u=abc" can be rewritten.
                    boolean authAllowsCache = !((Headers) request.c).names().contains("Authorization") || hasToken;
                    boolean isCatalog = l6.h.z0(rawUrl.b(), "/catalog/", false);

                    if (responseEligible && authAllowsCache && isCatalog) {
                        v6.e0_2 b = response.h();
                        Headers.Builder bc = b.f;
                        bc.getClass();
                        g7.h.Y("Cache-Control");
                        g7.h.Z("public, max-age=600", "Cache-Control");
                        bc.removeAll("Cache-Control");
                        g7.h.H(bc, "Cache-Control", "public, max-age=600");
                        b.f.removeAll("Pragma");
                        response = b.a();
                    }
                    return response;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions that the interface method does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
