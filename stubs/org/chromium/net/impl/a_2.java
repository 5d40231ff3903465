// Stands for the Cronet engine (org.chromium.net.CronetEngine). Cronet is not served here, so no engine is ever built.
package org.chromium.net.impl;

public class a_2 {
}
