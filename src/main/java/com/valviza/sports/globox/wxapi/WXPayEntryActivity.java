package com.valviza.sports.globox.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付入口Activity
 *
 * <p>用于处理微信支付回调。需要独立的Activity以接收微信支付回调。
 * 注意：微信登录回调请使用 {@link com.valviza.sports.globox.wxapi.WXEntryActivity}。
 *
 * @see AbsWXPayCallbackActivity 微信支付回调基类
 * @see com.valviza.sports.globox.wxapi.WXEntryActivity 微信登录入口Activity
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
