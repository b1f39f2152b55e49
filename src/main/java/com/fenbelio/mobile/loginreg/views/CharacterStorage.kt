/*
 * A character stack that silently ignores pushes once it holds maxSize items, returning the
 * rejected item unchanged.
 */
package com.fenbelio.mobile.loginreg.views

import java.util.Stack

class CharacterStorage(private val maxSize: Int) : Stack<Char>() {

    override fun push(item: Char): Char {
        if (maxSize > size) {
            return super.push(item)
        }
        return item
    }

    override fun removeAt(index: Int): Char {
        return super.removeAt(index)
    }
}
