package com.lorvonix.tools.bits;

/**For getting the number of bits set. For negative integers the sign bit is counted too.*/
public class BitCounter {
	public static int countSetBits(int n){
		int lCount = 0;
		// Goes through all 32 bits, so a negative number counts its sign bit and -1 gives 32.
		for (int i = 0; i < 32; i++) {
			if ((n & 1) == 1) {
				lCount++;
			}
			// An arithmetic shift (>>) would copy the sign bit back in on every step.
			n = n >>> 1; // Logical shift. For unsigned numbers like C++ >> operator
		}
		return lCount;
	}
}
