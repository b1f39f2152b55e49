/*
 * Holds the current choice of a bottom-sheet radio group and passes it on to Compose and LiveData
 * observers. onSelectionChanged wraps the chosen option as one-shot data, sets the title state
 * that Compose reads, and, for options with a text field, posts whether any text was entered.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.RadioButtonContent

class BottomSheetComposableRadioGroupViewModel : BaseViewModel() {
    var selectedTitle: MutableState<String> = mutableStateOf("")
    var selectedContent: ConsumableData<RadioButtonContent.Content> = ConsumableData()
        private set

    private val _hasInputTextLiveData = MutableLiveData<ConsumableData<Boolean>>()
    val hasInputTextLiveData: LiveData<ConsumableData<Boolean>> = _hasInputTextLiveData

    fun onSelectionChanged(content: RadioButtonContent.Content) {
        selectedContent = ConsumableData(content)
        selectedTitle.value = when(content) {
            is RadioButtonContent.RadioModel -> content.title
            is RadioButtonContent.RadioModelWithTextInput -> content.title
        }
        if (content is RadioButtonContent.RadioModelWithTextInput) {
            // When text is null the wrapped value is null rather than false; postValue hands the
            // value to the main thread, so observers receive it after this call returns.
            _hasInputTextLiveData.postValue(ConsumableData(content.text?.isNotEmpty()))
        }
    }
}
