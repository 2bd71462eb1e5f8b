// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMUserFullInfo (a user's profile).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {}
