/**
 * Orders two objects by their toString text after a rule chosen at construction has trimmed both
 * sides alike; isLess and isGreater repeat the trimming and differ only in the final compareTo
 * sign, returning false on error. Rule 14 compares lowercased text, 13 raw text, 12 the last word
 * before the last "=", and 11 the word between the last space and the last "(". Other rules keep
 * the last word (1) or the text after the last "/" (2). Unless the rule is 9, they then cut from
 * the last "(", drop text through a dot before it, and lowercase. Rule 0 turns
 * "java.lang.String.valueOf(int)" into "valueof".
 */
public class SignatureComparator implements Comparison {
  // Compares the text of two objects by a selectable rule

  private int sortBy=0;

  public SignatureComparator(int rule) {
    sortBy=rule;
    }

  public boolean isLess(Object object1, Object object2) {
    try {
      String left=object1.toString();
      String right=object2.toString();
      if (sortBy==14) { // case-insensitive comparison
        left=left.toLowerCase();
        right=right.toLowerCase();
        }
      else if (sortBy==13) { } // plain comparison
      else {
        if (sortBy==12) { // compare variable names in front of "="
        int position=left.lastIndexOf("=");
         if (position>0) left=left.substring(0,position).trim();
         position=left.lastIndexOf(" ");
         if (position>0) left=left.substring(position+1,left.length()).trim();
         position=right.lastIndexOf("=");
         if (position>0) right=right.substring(0,position).trim();
         position=right.lastIndexOf(" ");
         if (position>0) right=right.substring(position+1,right.length()).trim();
         }
        else if (sortBy==11) { // compare the word in front of "("
          int position=left.lastIndexOf("(");
          if (position>0) {
           int begin=left.lastIndexOf(" ",position);
           if (begin>0) {
             left=left.substring(begin+1,position).trim();
             }
           }
          position=right.lastIndexOf("(");
          if (position>0) {
           int begin=right.lastIndexOf(" ",position);
           if (begin>0) {
             right=right.substring(begin+1,position).trim();
             }
           }
          }
      else {
          if (sortBy==1) { // compare last word
            int position=left.lastIndexOf(" ");
            if (position>0 && position<left.length()-1) left=left.substring(position+1,left.length());
            position=right.lastIndexOf(" ");
            if (position>0 && position<right.length()-1) right=right.substring(position+1,right.length());
            }
          if (sortBy==2) { // skip path before last "/"
            int position=left.lastIndexOf("/");
            if (position>0 && position<left.length()-1) left=left.substring(position+1,left.length());
            position=right.lastIndexOf("/");
            if (position>0 && position<right.length()-1) right=right.substring(position+1,right.length());
            }
          if (sortBy!=9) {
            String backup=left; // skips objects in fully qualified methods
            int position=left.lastIndexOf("(");
            if (position>=0) left=left.substring(0,position);
            int dot=backup.lastIndexOf(".");
            if (dot>=0 && position>(dot+1)) left=left.substring(dot+1,position);
            backup=right;
            position=right.lastIndexOf("(");
            if (position>=0) right=right.substring(0,position);
            dot=backup.lastIndexOf(".");
            if (dot>=0 && position>(dot+1)) right=right.substring(dot+1,position);
            }
          left=left.toLowerCase();
          right=right.toLowerCase();
          }
        }
      if (left.compareTo(right)<0) return true;
      }
    catch(Exception e) { }
    return false;
    }

  public boolean isGreater(Object object1, Object object2) {
    try {
      String left=object1.toString();
      String right=object2.toString();
      if (sortBy==14) { // case-insensitive comparison
        left=left.toLowerCase();
        right=right.toLowerCase();
        }
      else if (sortBy==13) { } // plain comparison
      else {
        if (sortBy==12) { // compare variable names in front of "="
        int position=left.lastIndexOf("=");
         if (position>0) left=left.substring(0,position).trim();
         position=left.lastIndexOf(" ");
         if (position>0) left=left.substring(position+1,left.length()).trim();
         position=right.lastIndexOf("=");
         if (position>0) right=right.substring(0,position).trim();
         position=right.lastIndexOf(" ");
         if (position>0) right=right.substring(position+1,right.length()).trim();
         }
        else if (sortBy==11) { // compare the word in front of "("
          int position=left.lastIndexOf("(");
          if (position>0) {
           int begin=left.lastIndexOf(" ",position);
           if (begin>0) {
             left=left.substring(begin+1,position).trim();
             }
           }
          position=right.lastIndexOf("(");
          if (position>0) {
           int begin=right.lastIndexOf(" ",position);
           if (begin>0) {
             right=right.substring(begin+1,position).trim();
             }
            }
          }
      else {
          if (sortBy==1) { // compare last word
            int position=left.lastIndexOf(" ");
            if (position>0 && position<left.length()-1) left=left.substring(position+1,left.length());
            position=right.lastIndexOf(" ");
            if (position>0 && position<right.length()-1) right=right.substring(position+1,right.length());
            }
          if (sortBy==2) { // skip path before last "/"
            int position=left.lastIndexOf("/");
            if (position>0 && position<left.length()-1) left=left.substring(position+1,left.length());
            position=right.lastIndexOf("/");
            if (position>0 && position<right.length()-1) right=right.substring(position+1,right.length());
            }
          if (sortBy!=9) {
            String backup=left; // skips objects in fully qualified methods
            int position=left.lastIndexOf("(");
            if (position>=0) left=left.substring(0,position);
            int dot=backup.lastIndexOf(".");
            if (dot>=0 && position>(dot+1)) left=left.substring(dot+1,position);
            backup=right;
            position=right.lastIndexOf("(");
            if (position>=0) right=right.substring(0,position);
            dot=backup.lastIndexOf(".");
            if (dot>=0 && position>(dot+1)) right=right.substring(dot+1,position);
            }
          left=left.toLowerCase();
          right=right.toLowerCase();
          }
        }
      if (left.compareTo(right)>0) return true;
      }
    catch(Exception e) { }
    return false;
    }
  }
