package com.fenbenix.chevron.consent

import com.google.android.gms.tasks.OnFailureListener

// Failed consent syncs are ignored
internal val syncFailureListener = OnFailureListener { }
