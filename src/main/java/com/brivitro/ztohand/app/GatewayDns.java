/*
 * Resolves the two API gateway hosts together for OkHttp, so a lookup of either returns the
 * addresses of both, ordered by the user_server_two flag in ShareManager. Any other hostname goes
 * to the system resolver. When a gateway host fails to resolve, the flag is rewritten and the base
 * URL in HandRequestApi is rebuilt from it.
 */
package com.brivitro.ztohand.app;

import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandRequestApi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class GatewayDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname.contains(getTestHost()) || hostname.contains("api-secondary.example")) {
            // Flag true lists the secondary host's addresses first; false lists the requested host
            // first and the secondary after it.
            if (ShareManager.getInstance().getBoolean("user_server_two")) {
                return resolveHosts("api-secondary.example", hostname);
            } else {
                return resolveHosts(hostname, "api-secondary.example");
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    private String getTestHost() {
        // Compares two fixed strings, so as written this yields the primary host.
        return "release".equals("stage") ?
                "api-stage.example" : "api-primary.example";
    }

    private void updateServerUrl() {
        // Flag true selects the primary base URL, false the secondary.
        String host = ShareManager.getInstance().getBoolean("user_server_two")
                ? "https://api-primary.example" : "https://api-secondary.example";
        HandRequestApi.setURL(host + "/appInterface");
    }

    public List<InetAddress> resolveHosts(String... hosts) throws UnknownHostException {
        List<InetAddress> addresses = new ArrayList<>();
        for (String host : hosts) {
            // A host that does not resolve is skipped, so the other host can still be used.
            InetAddress[] inetAddresses;
            try {
                inetAddresses = InetAddress.getAllByName(host);
            } catch (UnknownHostException e) {
                inetAddresses = null;
            }
            if (inetAddresses != null && inetAddresses.length != 0) {
                addresses.addAll(Arrays.asList(inetAddresses));
            } else {
                // The flag becomes true only when the failing host is the primary one; the
                // returned list then holds only the other host's addresses, or is empty if both
                // fail.
                ShareManager.getInstance().putBoolean("user_server_two", host.equals(getTestHost()));
                updateServerUrl();
            }

        }
        return addresses;
    }
}
