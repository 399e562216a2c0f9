/*
 * Declares a ViewModel subclass that holds no state and defines no behavior.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel

class EmptyViewModel : ViewModel()
