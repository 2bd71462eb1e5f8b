/*
 * A game server from qryGameSrv, holding its numeric id and its name.
 */
package com.example.tanwanmaoproject.bean

data class QryGameSrvBean(val srvId: Int = 0, val srvName: String = "")
