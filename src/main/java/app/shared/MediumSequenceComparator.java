/*
 * Orders media by ascending sequence number.
 */
package app.shared;

import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.Comparator;

 public final class MediumSequenceComparator implements Comparator {
    public static final MediumSequenceComparator INSTANCE = new MediumSequenceComparator();

    @Override
    public  int compare(Object o1,Object o2){
        Medium first = (Medium) o1;
        Medium second = (Medium) o2;
       // Difference of the sequences: 2 and 5 give -3, so the sequence-2 medium sorts first.
       return first.getSequence()-second.getSequence();

    }

}
