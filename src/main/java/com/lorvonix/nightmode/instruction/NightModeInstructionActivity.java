/*
 * Supplies the instruction screens to InstructionActivity: five page layouts and five background
 * colors. The two arrays are matched by index, so page N gets color N.
 */
package com.lorvonix.nightmode.instruction;

import android.support.v4.content.res.ResourcesCompat;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.instruction.InstructionActivity;

public class NightModeInstructionActivity extends InstructionActivity {
	/**
	 * @return List containing resource IDs of layouts to display as fragments.
	 */
	@Override
	protected int[] getLayoutIds() {
		return new int[]{
				R.layout.fragment_instruction_page_1,
				R.layout.fragment_instruction_page_2,
				R.layout.fragment_instruction_page_3,
				R.layout.fragment_instruction_page_4,
				R.layout.fragment_instruction_page_5
		};
	}

	/**
	 * Colors are resolved from resources on each call with no theme. Keep this order and length in
	 * step with getLayoutIds.
	 */
	@Override
	protected int[] getBackgroundColors() {
		return new int[]{
				ResourcesCompat.getColor(getResources(), R.color.colorIndigoPrimary, null),
				ResourcesCompat.getColor(getResources(), R.color.colorBluePrimary, null),
				ResourcesCompat.getColor(getResources(), R.color.colorOrangePrimary, null),
				ResourcesCompat.getColor(getResources(), R.color.colorGreenPrimary, null),
				ResourcesCompat.getColor(getResources(), R.color.colorRedPrimary, null)
		};
	}
}
