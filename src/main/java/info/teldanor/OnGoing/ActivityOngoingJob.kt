package info.teldanor.OnGoing

import androidx.fragment.app.FragmentActivity

/** The ongoing-service screen (placeholder until its issue fills it). */
class ActivityOngoingJob : FragmentActivity() {
    fun showWaitTime(stopId: String) {}
}
