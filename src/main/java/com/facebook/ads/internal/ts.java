/*
 * Gathers device and network details and passes each one under a fixed string key to the inherited
 * three-argument a. The details are JVM system properties for the OS and proxies, the active
 * network interfaces with their MAC and IP addresses, per-network capabilities and transport, and
 * Wi-Fi state and SSID. The public a() walks these groups in a fixed order and ends by calling the
 * Wi-Fi helper a(boolean) twice. Expected failures and missing permissions are not thrown; they
 * become sentinel strings such as "error", "no_permission" or "unknown", mostly with false as the
 * third argument, while values actually read go with true.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ts extends tm {
    /**
     * WifiManager fetched from the application context; it can be null when the service is
     * unavailable, and a(boolean) then reports "error".
     */
    public final WifiManager e;
    /**
     * The context exactly as passed in; it is used for the permission queries and to look up the
     * connectivity service.
     */
    public final Context f;
    /**
     * Runs every collection step in sequence. Socket and JSON errors, a missing service or a false
     * permission result are turned into sentinel values so that later steps still run.
     */
    public void a(){
        // System.getProperty returns null for an unset key, so an unset OS, agent or proxy
        // property is passed on as null with flag true.
        a("system_os_architecture",
                System.getProperty("os.arch"),
                true
        );
        a("system_os_name",
                System.getProperty("os.name"),
                true
        );
        a("system_os_version",
                System.getProperty("os.version"),
                true
        );
        a("http_user_agent",
                System.getProperty("http.agent"),
                true
        );
        a("http_proxy_host",
                System.getProperty("http.proxyHost"),
                true
        );
        a("http_proxy_port",
                System.getProperty("http.proxyPort"),
                true
        );
        a("http_proxy_user",
                System.getProperty("http.proxyUser"),
                true
        );
        a("http_proxy_non_proxy_host",
                System.getProperty("http.nonProxyHosts"),
                true
        );

        // Only interfaces that are up are listed; each becomes an object holding its MAC, its
        // virtual flag and its list of addresses.
        JSONArray networkInterfaceArray = new JSONArray();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                while (interfaces.hasMoreElements()) {
                    NetworkInterface net = interfaces.nextElement();
                    if (net != null && net.isUp()) {
                        JSONObject networkInterface = new JSONObject();

                        byte[] macAddress = net.getHardwareAddress();
                        StringBuilder macAddressBuilder = new StringBuilder();
                        if (macAddress != null) {
                            for (int i = 0; i < macAddress.length; i++) {
                                // Each MAC byte becomes two uppercase hex digits, with hyphens
                                // between bytes. For example, bytes 0x0a, 0x1b, 0xff give
                                // "0A-1B-FF", since %X treats a negative byte as unsigned. A null
                                // hardware address leaves an empty string.
                                macAddressBuilder.append(String.format("%02X%s", macAddress[i], (i < (macAddress.length - 1)) ? "-" : ""));
                            }
                        }
                        networkInterface.put("network_mac", macAddressBuilder.toString());
                        networkInterface.put("network_virtual", net.isVirtual());

                        JSONArray inetAddressesArray = new JSONArray();
                        Enumeration<InetAddress> addresses = net.getInetAddresses();
                        // Every address bound to the interface, IPv4 or IPv6, is stored in text
                        // form together with its loopback flag.
                        while (addresses.hasMoreElements()) {
                            JSONObject inetAddressObj = new JSONObject();
                            InetAddress inetAddress = addresses.nextElement();
                            inetAddressObj.put("network_ip", inetAddress.getHostAddress());
                            inetAddressObj.put("network_loopback", inetAddress.isLoopbackAddress());
                            inetAddressesArray.put(inetAddressObj);
                        }
                        networkInterface.put("inet_addresses", inetAddressesArray);

                        networkInterfaceArray.put(networkInterface);
                    }
                }
                // The array is passed even when it is empty because no interface is up; a null
                // enumeration is passed as null instead.
                a("network_interfaces", networkInterfaceArray, true);
            } else {
                a("network_interfaces", null, true);
            }
        } catch (SocketException | JSONException e) {
            // A socket or JSON failure anywhere in the walk drops the partly built array, and only
            // "error" is passed.
            a("network_interfaces", "error", false);
        }

        // When tm.c is below LOLLIPOP, the API level that introduced getAllNetworks and
        // NetworkCapabilities, the whole networks block is skipped with "unknown".
        if(tm.c < Build.VERSION_CODES.LOLLIPOP){
            a("networks", "unknown", false);
        }else {
            // When a(f, ...) returns false for ACCESS_NETWORK_STATE, no connectivity query is made
            // and "no_permission" is passed.
            if(!a(f, "android.permission.ACCESS_NETWORK_STATE")){
                a("networks", "no_permission", false);
            }else{
                ConnectivityManager connectivityManager = (ConnectivityManager) f.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    if (tm.c >= Build.VERSION_CODES.LOLLIPOP) {
                        Network[] networks = connectivityManager.getAllNetworks();
                        JSONArray networksArray = new JSONArray();
                        for (Network network : networks) {
                            JSONObject networkObject = new JSONObject();
                            // getNetworkCapabilities returns null for a network the system no
                            // longer knows. Such a network is left out of the array, and "unknown"
                            // is passed under the networks key before the final array.
                            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                            if (capabilities != null) {
                                try {
                                    networkObject.put("network_capabilities_info", capabilities.toString());
                                    networkObject.put("network_capabilities_internet", capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                                    networkObject.put("network_capabilities_not_vpn", capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));
                                    // Only the first matching transport in this order is kept, and
                                    // -1 remains when none matches. For example, a network
                                    // carrying both TRANSPORT_WIFI and TRANSPORT_VPN is recorded
                                    // as TRANSPORT_WIFI.
                                    int transportType = -1;
                                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                        transportType = NetworkCapabilities.TRANSPORT_CELLULAR;
                                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                        transportType = NetworkCapabilities.TRANSPORT_WIFI;
                                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                                        transportType = NetworkCapabilities.TRANSPORT_BLUETOOTH;
                                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                        transportType = NetworkCapabilities.TRANSPORT_ETHERNET;
                                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                        transportType = NetworkCapabilities.TRANSPORT_VPN;
                                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) && tm.c >= Build.VERSION_CODES.O) {
                                        // Wi-Fi Aware is only reported from API 26 on
                                        transportType = NetworkCapabilities.TRANSPORT_WIFI_AWARE;
                                    }
                                    networkObject.put("network_transport_type", transportType);
                                    networksArray.put(networkObject);
                                } catch (JSONException | NullPointerException e) {
                                    a("networks", "error", false);
                                }
                            } else {
                                a("networks", "unknown", false);
                            }
                        }
                        a("networks", networksArray, true);
                    }
                }else{
                    // A null ConnectivityManager yields "error" in place of an array.
                    a("networks", "error", false);
                }
            }
        }

        // SOCKS properties follow the same pattern as the HTTP ones above, so an unset property
        // again passes null.
        a("socks_proxy_host",
                System.getProperty("socksProxyHost"),
                true
        );
        a("socks_proxy_port",
                System.getProperty("socksProxyPort"),
                true
        );
        a("socks_proxy_version",
                System.getProperty("socksProxyVersion"),
                true
        );
        a("socks_proxy_user",
                System.getProperty("java.net.socks.username"),
                true
        );

        // Wi-Fi is read in two separate passes: true produces the wifi_state key and false
        // produces the wifi_ssid key.
        a(true);
        a(false);
    }

    /**
     * The WifiManager comes from the application context rather than the given one, which avoids
     * an Activity being kept alive through WifiManager on older Android releases; f still keeps
     * the given context.
     */
    public ts(Context context){
        this.e = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.f = context;
    }

    /**
     * Reports at most one value, under the key chosen by isState. The checks run in order:
     * permission, then manager present, then Wi-Fi enabled, then connection info, then supplicant
     * detail. Each failed check passes its own sentinel.
     */
    public final void a(boolean isState) {
        if(!a(f, "android.permission.ACCESS_WIFI_STATE")){
            String key;
            if(isState){
                key = "wifi_state";
            }else{
                key = "wifi_ssid";
            }
            a(key, "no_permission", false);
        }else if (e != null){
            if(e.isWifiEnabled()) {
                WifiInfo connectionInfo = e.getConnectionInfo();
                if (connectionInfo != null) {
                    SupplicantState supplicantState = connectionInfo.getSupplicantState();
                    // Maps the raw supplicant state to a coarser DetailedState such as CONNECTED
                    // or SCANNING.
                    NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(supplicantState);
                    if(detailedState != null) {
                        if (isState) {
                            a("wifi_state", detailedState.toString(), true);
                        } else {
                            // The SSID is read only while CONNECTED or OBTAINING_IPADDR; in any
                            // other state nothing at all is passed for wifi_ssid.
                            if(detailedState == NetworkInfo.DetailedState.CONNECTED || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                                String ssid = connectionInfo.getSSID();
                                if (ssid != null) {
                                    // getSSID wraps a UTF-8 name in double quotes, so one leading
                                    // and one trailing quote are stripped; for example "\"Home\""
                                    // becomes "Home", and an unquoted name passes through
                                    // unchanged.
                                    ssid = ssid.replaceAll("(^\")|(\"$)", "");
                                }
                                a("wifi_ssid", ssid, true);
                            }
                        }
                    }else{
                        String key;
                        if(isState){
                            key = "wifi_state";
                        }else{
                            key = "wifi_ssid";
                        }
                        a(key, "error", false);
                    }
                }else{
                    String key;
                    if(isState){
                        key = "wifi_state";
                    }else{
                        key = "wifi_ssid";
                    }
                    // Missing connection info passes the literal string "null" with true, unlike
                    // the other sentinels.
                    a(key, "null", true);
                }
            }else{
                String key;
                if(isState){
                    key = "wifi_state";
                }else{
                    key = "wifi_ssid";
                }
                // When Wi-Fi is switched off, "unknown" is passed with false.
                a(key, "unknown", false);
            }
        }else{
            String key;
            if(isState){
                key = "wifi_state";
            }else{
                key = "wifi_ssid";
            }
            // A null WifiManager from the constructor leads to "error" for either key.
            a(key, "error", false);
        }
    }
}
