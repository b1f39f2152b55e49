package viewmodel

/**
 * The ad SDK's debug screens' item view model (in no file; written from its subclass): the layout
 * that shows the item and the binding variable that the item is handed to.
 */
abstract class BindingViewModel(val layoutId: Int) {
    abstract val variableId: Int
}
