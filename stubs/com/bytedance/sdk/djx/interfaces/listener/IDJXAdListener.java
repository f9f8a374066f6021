// Stand-in for the DJX short-drama SDK's ad listener of a widget. The stand-in places no ads of its
// own inside the drama player, so it reports nothing here.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
