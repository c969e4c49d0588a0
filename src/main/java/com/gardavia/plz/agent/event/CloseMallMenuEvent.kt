package com.gardavia.plz.agent.event

//关闭商城首页点击菜单
class CloseMallMenuEvent {

}
