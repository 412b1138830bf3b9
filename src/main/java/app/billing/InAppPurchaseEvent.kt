/*
 * Immutable value holding a purchase event's name, amount and currency, with a custom printed
 * form.
 */
package app.billing

import java.util.Currency

/**
 * 内购事件
 */
data class InAppPurchaseEvent(val eventName: String, val amount: Double, val currency: Currency) {
    override fun toString(): String {
        return "InAppPurchase(eventName=$eventName, amount=$amount, currency=$currency)"
    }
}
