package dae.ire.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class RepeatingEventLifecycleObserver(lifecycle: Lifecycle,
									  private val delayMillis: Long,
									  private val action: () -> Any)
	: LifecycleObserver {

	init {
		lifecycle.addObserver(this)
	}

	private var job: Job? = null

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun paused() {
		job?.cancel()
	}


	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun resumed() {
		// Cancel any earlier loop so each resume leaves only one loop running.
		job?.cancel()

		@Suppress("EXPERIMENTAL_API_USAGE")
		job = GlobalScope.launch(Dispatchers.Main) {
			while (true) {
				// The wait comes before each call, so the first action runs delayMillis after
				// resume; zero or less skips the wait but still yields the main thread.
				if (delayMillis > 0L) {
					delay(delayMillis)
				} else {
					yield()
				}

				action()
			}
		}
	}
}
