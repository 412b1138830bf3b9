// Stand-in for the NetworkBench (Tingyun) tracing SDK, which is not served: the hooks the code
// calls by hand. They record nothing.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
