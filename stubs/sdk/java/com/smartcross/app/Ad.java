// Stand-in for the SmartCross SDK (not served by any registry): a cross-promotion ad.
package com.smartcross.app;

public class Ad {
}
