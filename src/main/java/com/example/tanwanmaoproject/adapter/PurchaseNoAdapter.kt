package com.example.tanwanmaoproject.adapter

/** A game's goods rows. */
class PurchaseNoAdapter : NewHomeGoodsAdapter()
