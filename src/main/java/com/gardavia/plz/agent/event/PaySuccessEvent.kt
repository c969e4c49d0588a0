package com.gardavia.plz.agent.event

//支付成功
class PaySuccessEvent {

}
