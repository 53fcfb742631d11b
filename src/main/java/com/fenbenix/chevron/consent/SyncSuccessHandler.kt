package com.fenbenix.chevron.consent

// Successful consent syncs need no handling
internal val syncSuccessHandler: (Int) -> Unit = { }
