package com.example.tanwanmaoproject.bean

import java.io.Serializable

/**
 * 永久包赔
 */
class PermCover : Serializable
