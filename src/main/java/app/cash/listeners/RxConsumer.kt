package app.cash.listeners

/** The notice popup ([TipDialogView]) under the name ActionClickListener kind 21 casts to. */
typealias RxConsumer = TipDialogView

/** The notice popup's close button under the name kind 21 calls: the popup goes away. */
fun RxConsumer.perform() = dismiss()
