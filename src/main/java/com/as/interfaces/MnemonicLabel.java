package com.as.interfaces;

import javax.swing.JLabel;

/**
 * A form label naming a level of the item master (1 item, 2 type, 3 style), with the name's first
 * letter as its mnemonic, so the field it labels is reached with Alt and that letter.
 */
public class MnemonicLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public MnemonicLabel(int level) {
        super(LabelTexts.levelName(level));
        // charAt(0) needs a non-empty name. All three level names have one, so Item gets I, Type T
        // and Style S.
        setDisplayedMnemonic(getText().charAt(0));
    }
}
