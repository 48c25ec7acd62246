/*
 * Measures the DNS, connect and request phases of an OkHttp call by inserting extra interceptors
 * into the chain's own interceptor list before proceeding. Each helper interceptor stores an
 * elapsedRealtime stamp in its own field when the chain reaches it. DnsInterceptor also swaps the
 * address's Dns for a TimedDns that records lookup start and cost. After the chain returns, the
 * stamps are copied onto the response's request under the string keys declared here, where
 * LoggedCall reads them back.
 */
package com.kwai.kanas.network;

import app.base.lib.util.reflect.ReflectHelper;
import app.common.AppUtils;

import android.os.SystemClock;

import c0.k0.f.g;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Address;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.ConnectInterceptor;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;

@Deprecated
public class TimingInterceptor implements Interceptor {
    /**
     * Keys under which timings are attached to the request; LoggedCall reads the same keys with a
     * default of 0.
     */
    public static final String DNS_TIME_START = "dns-time-start";
    public static final String DNS_TIME_COST = "dns-time-cost";
    public static final String CONNECT_TIME_START = "connect-time-start";
    public static final String CONNECT_TIME_COST = "connect-time-cost";
    public static final String REQUEST_TIME_START = "request-time-start";
    public static final String REQUEST_TIME_COST = "request-time-cost";
    public static final String RESPONSE_TIME_START = "response-time-start";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // the chain's own interceptor list, read by reflection so timing hooks can be inserted
        List<Interceptor> interceptors = (List<Interceptor>) ReflectHelper.getField(chain, "interceptors");
        if (interceptors == null) {
            throw new RuntimeException("bug!");
        }

        // New helper instances on each intercept call, so stamps from separate calls are kept
        // apart.
        DnsInterceptor dnsInterceptor = new DnsInterceptor();
        ConnectStartInterceptor preConnectInterceptor = new ConnectStartInterceptor();
        ConnectEndInterceptor connectEndInterceptor = new ConnectEndInterceptor();
        RequestTimingInterceptor requestTimingInterceptor = new RequestTimingInterceptor();

        // The DNS hook goes right after the first entry of type g; if there is none, no lookup is
        // timed and both DNS values become 0.
        int index = -1;
        for (int i = 0, len = interceptors.size(); i < len; ++i) {
            if (interceptors.get(i) instanceof g) {
                index = i + 1;
                break;
            }
        }
        if (index != -1) {
            interceptors.add(index, dnsInterceptor);
        }

        index = -1;
        for (int i = 0, len = interceptors.size(); i < len; ++i) {
            if (interceptors.get(i) instanceof ConnectInterceptor) {
                index = i;
                break;
            }
        }
        // The end hook is inserted first at index + 1 so the later insert at index does not shift
        // it; e.g. ConnectInterceptor at 4 ends up as start 4, ConnectInterceptor 5, end 6.
        if (index != -1) {
            interceptors.add(index + 1, connectEndInterceptor);
            interceptors.add(index, preConnectInterceptor);
        }

        index = -1;
        for (int i = 0, len = interceptors.size(); i < len; ++i) {
            if (interceptors.get(i) instanceof CallServerInterceptor) {
                index = i;
                break;
            }
        }
        // Placed just before CallServerInterceptor, so its stamp marks the moment the chain
        // reaches that stage.
        if (index != -1) {
            interceptors.add(index, requestTimingInterceptor);
        }

        Response response = chain.proceed(chain.request());
        // Taken once the inner chain has returned its response.
        long endTime = SystemClock.elapsedRealtime();

        TimedDns dns = dnsInterceptor.dnsTimer;
        Request request = response.request();
        // A null dnsTimer means the DNS hook never ran, so both DNS values fall back to 0.
        request = AppUtils.withMapValue(request, DNS_TIME_START, dns == null ? 0L : dns.lookupStart);
        request = AppUtils.withMapValue(request, DNS_TIME_COST, dns == null ? 0L : dns.lookupCost);

        request = AppUtils.withMapValue(request, CONNECT_TIME_START, preConnectInterceptor.startTime);
        // End stamp minus start stamp, e.g. 1000 and 1035 give 35; if neither hook ran, both are 0
        // and so is the cost.
        request = AppUtils.withMapValue(request, CONNECT_TIME_COST, connectEndInterceptor.endTime - preConnectInterceptor.startTime);

        request = AppUtils.withMapValue(request, REQUEST_TIME_START, requestTimingInterceptor.startTime);
        request = AppUtils.withMapValue(request, REQUEST_TIME_COST, endTime - requestTimingInterceptor.startTime);

        // This end stamp is stored as the response start, and LoggedCall measures responseCost
        // from it up to its own end stamp.
        request = AppUtils.withMapValue(request, RESPONSE_TIME_START, endTime);

        // The tagged request replaces the original on the returned response, which is where
        // LoggedCall reads it through response.request().
        return response.newBuilder().request(request).build();
    }

    public class RequestTimingInterceptor implements Interceptor {
        /**
         * Stays 0 if the chain never reached this hook.
         */
        public long startTime;

        @Override
        public Response intercept(Chain chain) throws IOException {
            startTime = SystemClock.elapsedRealtime();
            return chain.proceed(chain.request());
        }
    }

    public class ConnectStartInterceptor implements Interceptor {
        public long startTime;

        @Override
        public Response intercept(Chain chain) throws IOException {
            startTime = SystemClock.elapsedRealtime();
            return chain.proceed(chain.request());
        }
    }

    public class ConnectEndInterceptor implements Interceptor {
        public long endTime;

        @Override
        public Response intercept(Chain chain) throws IOException {
            endTime = SystemClock.elapsedRealtime();
            return chain.proceed(chain.request());
        }
    }

    public class DnsInterceptor implements Interceptor {
        public TimedDns dnsTimer;

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The cast to RealInterceptorChain is what gives access to the stream allocation's
            // Address; it fails for any other Chain type.
            Address address = ((RealInterceptorChain) chain).streamAllocation().address;
            dnsTimer = new TimedDns(address.dns());
            // swap the address' dns for the timing wrapper
            ReflectHelper.setField(address, "dns", dnsTimer);
            return chain.proceed(chain.request());
        }
    }

    /**
     * Equality and hash follow the wrapped Dns, so two wrappers around equal delegates compare
     * equal.
     */
    public static class TimedDns implements Dns {
        public final Dns delegate;
        public long lookupStart;
        public long lookupCost;

        public TimedDns(Dns delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof TimedDns) {
                return delegate.equals(((TimedDns) object).delegate);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return delegate == null ? super.hashCode() : delegate.hashCode();
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // If the delegate throws, lookupCost keeps its earlier value and the exception
            // propagates.
            lookupStart = SystemClock.elapsedRealtime();
            List<InetAddress> result = delegate.lookup(hostname);
            lookupCost = SystemClock.elapsedRealtime() - lookupStart;
            return result;
        }
    }
}
