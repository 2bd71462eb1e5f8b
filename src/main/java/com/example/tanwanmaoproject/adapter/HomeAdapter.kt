package com.example.tanwanmaoproject.adapter

/** The search results' goods rows. */
class HomeAdapter : NewHomeGoodsAdapter()
