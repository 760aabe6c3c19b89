/*
 * Reads and writes the browser's network proxy preferences, and keeps for each ProxyServerType the
 * PoxyAuthenticationHandler that nsPromptService asks for proxy logins. Each getter passes
 * XPCOM.invokeAndWait a task that reads one key under the "network.proxy." branch into a
 * one-element array, and reads that array after the call returns. Each setter goes through
 * runAndSavePrefs, which writes the key and saves the preference file within one task. The
 * authentication handlers are kept only in an in-memory EnumMap and are never written to
 * preferences. getInstance shares one instance.
 */
package com.teamdev.jxbrowser.gecko.proxy;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.util.EnumMap;
import java.util.Map;

import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * The implementation of the {@link ProxyConfiguration} interface.
 *
 */
public class ProxyConfigurationImpl implements ProxyConfiguration {
    /**
     * volatile lets a thread that skips the lock in getInstance see a fully built object, which
     * the double-checked creation relies on.
     */
    private static volatile ProxyConfigurationImpl instance;
    /**
     * A null ProxyServerType key makes put throw NullPointerException. Null handler values are
     * allowed.
     */
    private final Map<ProxyServerType, PoxyAuthenticationHandler> proxyAuthenticationHandlers;

    /**
     * The outer null test avoids locking once the instance exists. The second test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static ProxyConfiguration getInstance() {
        if (null == instance) {
            synchronized (ProxyConfigurationImpl.class) {
                if (null == instance) {
                    instance = new ProxyConfigurationImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance, and every caller shares the same
     * handler map.
     */
    private ProxyConfigurationImpl() {
        proxyAuthenticationHandlers = new EnumMap<ProxyServerType, PoxyAuthenticationHandler>(ProxyServerType.class);
    }

    @Override
    public String getAutoConfigUrl() {
        // A one-element array, because the anonymous Runnable can only assign through a final
        // reference. The array is read only after invokeAndWait returns.
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getCharPref("autoconfig_url");
            }
        });
        // Only this getter turns an empty string into null: a stored "" returns null, while the
        // other host getters return the stored value unchanged.
        return result[0] == null || "".equals(result[0]) ? null : result[0];
    }

    @Override
    public void setAutoConfigUrl(final String autoConfigUrl) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                // getPrefBranch adds its prefix, so this key is stored as
                // network.proxy.autoconfig_url.
                getPrefBranch().setCharPref("autoconfig_url", autoConfigUrl);
            }
        });
    }

    @Override
    public String getFtpHost() {
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                // Host and port are separate keys: this reads network.proxy.ftp, and the port is
                // read from network.proxy.ftp_port.
                result[0] = getPrefBranch().getCharPref("ftp");
            }
        });
        return result[0];
    }

    @Override
    public void setFtpHost(final String ftpHost) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setCharPref("ftp", ftpHost);
            }
        });
    }

    @Override
    public int getFtpPort() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getIntPref("ftp_port");
            }
        });
        return result[0];
    }


    @Override
    public void setFtpPort(final int ftpPort) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("ftp_port", ftpPort);
            }
        });
    }


    @Override
    public String getGopherHost() {
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getCharPref("gopher");
            }
        });
        return result[0];
    }

    @Override
    public void setGopherHost(final String gopherHost) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setCharPref("gopher", gopherHost);
            }
        });
    }

    @Override
    public int getGopherPort() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getIntPref("gopher_port");
            }
        });
        return result[0];
    }

    @Override
    public void setGopherPort(final int gopherPort) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("gopher_port", gopherPort);
            }
        });
    }

    @Override
    public String getHttpHost() {
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getCharPref("http");
            }
        });
        return result[0];
    }

    @Override
    public void setHttpHost(final String httpHost) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setCharPref("http", httpHost);
            }
        });
    }

    @Override
    public int getHttpPort() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getIntPref("http_port");
            }
        });
        return result[0];
    }

    @Override
    public void setHttpPort(final int httpPort) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("http_port", httpPort);
            }
        });
    }

    @Override
    public String getSkipProxyFor() {
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                // The skip list is read as one string and is not split or parsed here.
                result[0] = getPrefBranch().getCharPref("no_proxies_on");
            }
        });
        return result[0];
    }

    @Override
    public void setSkipProxyFor(final String skipProxyFor) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setCharPref("no_proxies_on", skipProxyFor);
            }
        });
    }

    @Override
    public String getSocksHost() {
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getCharPref("socks");
            }
        });
        return result[0];
    }

    @Override
    public void setSocksHost(final String socksHost) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setCharPref("socks", socksHost);
            }
        });
    }

    @Override
    public int getSocksPort() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getIntPref("socks_port");
            }
        });
        return result[0];
    }

    @Override
    public void setSocksPort(final int socksPort) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("socks_port", socksPort);
            }
        });
    }

    @Override
    public int getSocksVersion() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getIntPref("socks_version");
            }
        });
        return result[0];
    }

    @Override
    public void setSocksVersion(final int socksVersion) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("socks_version", socksVersion);
            }
        });
    }

    @Override
    public String getSslHost() {
        final String[] result = new String[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getCharPref("ssl");
            }
        });
        return result[0];
    }

    @Override
    public void setSslHost(final String sslHost) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setCharPref("ssl", sslHost);
            }
        });
    }

    @Override
    public int getSslPort() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = getPrefBranch().getIntPref("ssl_port");
            }
        });
        return result[0];
    }

    @Override
    public void setSslPort(final int sslPort) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("ssl_port", sslPort);
            }
        });
    }

    @Override
    public int getType() {
        final int[] result = new int[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                // The value is returned as stored, whether or not it equals one of the DIRECT,
                // MANUAL, PAC or WPAD constants.
                result[0] = getPrefBranch().getIntPref("type");
            }
        });
        return result[0];
    }

    @Override
    public void setType(final int type) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                getPrefBranch().setIntPref("type", type);
            }
        });
    }

    @Override
    public boolean getShareProxySettings() {
        final boolean[] result = new boolean[1];
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                // Only this getter catches XPCOMException. For any error code, matched or not,
                // result[0] keeps its initial false, so a failed read returns false.
                try {
                    result[0] = getPrefBranch().getBoolPref("share_proxy_settings");
                } catch (XPCOMException exception) {
                    // NS_ERROR_UNEXPECTED as a signed 32-bit value
                    if (exception.errorcode == -2147418113L) {
                        result[0] = false;
                    }
                }
            }
        });
        return result[0];
    }

    @Override
    public void setShareProxySettings(final boolean toShare) {
        runAndSavePrefs(new Runnable() {
            public void run() {
                // setBoolPref takes an int here, so true is written as 1 and false as 0.
                getPrefBranch().setBoolPref("share_proxy_settings", toShare ? 1 : 0);
            }
        });
    }

    /**
     * Replaces any handler already stored for the same type. Storing null makes
     * getProxyAuthenticationHandler return null, and nsPromptService.promptAuth then falls back to
     * a dialog for that type.
     */
    public void setPoxyAuthenticationHandler(ProxyServerType protocol, PoxyAuthenticationHandler proxyAuthenticationHandler) {
        proxyAuthenticationHandlers.put(protocol, proxyAuthenticationHandler);
    }

    public PoxyAuthenticationHandler getProxyAuthenticationHandler(ProxyServerType protocol) {
        // Returns only what setPoxyAuthenticationHandler stored in this process. A type never set
        // returns null.
        return proxyAuthenticationHandlers.get(protocol);
    }

    /**
     * The write and the save run in the same task, so the save always comes after the write. If
     * the write throws, savePrefFile is not reached.
     */
    private void runAndSavePrefs(final Runnable task) {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                task.run();
                savePrefFile();
            }
        });
    }

    private nsIPrefBranch getPrefBranch() {
        // Every key used above is relative to this prefix: "http_port" reads
        // network.proxy.http_port.
        return getPrefService().getBranch("network.proxy.");
    }

    private void savePrefFile() {
        // A null argument asks the preference service to write its current preference file.
        getPrefService().savePrefFile(null);
    }

    private nsIPrefService getPrefService() {
        // The service is looked up by contract ID on every call and is not cached.
        return (nsIPrefService) Mozilla.getInstance().getServiceManager()
                .getServiceByContractID("@mozilla.org/preferences-service;1",nsIPrefService.NS_IPREFSERVICE_IID);
    }
}
