package com.fenbenix.core.base

// The fragment base under the name some screens use.
typealias BaseFragment<VM> = BaseFenbenixFragment<VM>
