package com.fenronix.khbuilib.ui
