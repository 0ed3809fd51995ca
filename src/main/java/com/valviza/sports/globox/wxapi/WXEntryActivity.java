package com.valviza.sports.globox.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信登录入口Activity
 *
 * <p>用于处理微信登录回调。需要独立的Activity以接收微信 SDK 回调。
 *
 * @see AbsWXCallbackActivity 微信回调基类
 * @see com.valviza.sports.globox.wxapi.WXPayEntryActivity 微信支付入口Activity
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
