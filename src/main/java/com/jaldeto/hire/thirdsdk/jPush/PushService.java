/*
 * Empty subclass of JPush's JCommonService; adds no behavior.
 */
package com.jaldeto.hire.thirdsdk.jPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
