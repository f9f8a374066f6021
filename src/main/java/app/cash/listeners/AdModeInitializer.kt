package app.cash.listeners

/** The welfare box countdown ([CountDownTickTimer]) under the name ActionClickListener kind 18 casts to. */
typealias AdModeInitializer = CountDownTickTimer
