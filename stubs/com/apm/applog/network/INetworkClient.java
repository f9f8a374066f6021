// Stand-in for the network client of APMInsight's bundled AppLog. The stand-in sends nothing; the
// tree's one call on it uses a shrunk member name (mended elsewhere).
package com.apm.applog.network;

public interface INetworkClient {
}
