// Stand-in for the NetworkBench (Tingyun) tracing SDK, which is not served: the hooks the code
// calls by hand. They record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

}
